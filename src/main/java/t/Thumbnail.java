/*
 * Loads an image from a path, reshapes it in memory with resize, and writes it out with save,
 * which reports success or failure to the listener on the main thread. The object holds one
 * working bitmap, and each resize replaces it, so calls chain as create(path,
 * listener).resize(...).save(...). If loading failed, resize does nothing and save reports a
 * thumbnail-creation error.
 */
package t;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bmob.btp.callback.LocalThumbnailListener;
import com.bmob.utils.CommonUtils;

import s.ErrorCode;

import unnamed.ErrorCallbackTask;
import unnamed.SuccessCallbackTask;

/**
 * 生成缩略图
 */
public final class Thumbnail {
	private Bitmap bitmap;
	private LocalThumbnailListener listener;

	private Thumbnail(String path, LocalThumbnailListener listener) {
		this.listener = listener;
		Bitmap originalBitmap = CommonUtils
				.loadBitmap(path);
		// A mutable copy is kept so the loaded bitmap can be recycled at once. A path that does
		// not load leaves bitmap null, which save reports to the listener.
		if (originalBitmap != null) {
			this.bitmap = originalBitmap.copy(
					originalBitmap.getConfig(), true);
			originalBitmap.recycle();
		}
	}

	/**
	 * 加载本地的bitmap
	 * 
	 * @param path
	 *            文件路径名
	 * @return 持有该bitmap的Thumbnail对象
	 */
	public static Thumbnail create(String path,
			LocalThumbnailListener listener) {
		return new Thumbnail(path, listener);
	}

	/**
	 * 释放bitmap
	 */
	private void recycleBitmap() {
		if (this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}

	/**
	 * 创建指定宽、高的缩略图
	 */
	public final Thumbnail resize(boolean isWidth,
			int type, int width, int height) {
		Bitmap destBitmap = null;
		if (bitmap == null)
			return this;
		int bmpWidth;
		int bmpHeight;
		float scale;
		// Types below 6 scale the whole image without cropping. Types of 6 and above produce an
		// exact width-by-height canvas with the image centred, shrunk or cropped.
		if (type < 6) {
			Bitmap desc = bitmap;
			int originalWidth = desc.getWidth();
			int originalHeight = desc.getHeight();
			switch (type) {
			// 按宽度等比
			case 1:
				// The width is fixed and the height follows the ratio: a 400x300 image at width
				// 200 gives scale 0.5 and 200x150.
				scale = (float) width / originalWidth;
				bmpWidth = width;
				bmpHeight = (int) (originalHeight * scale);
				break;
			// 按高度等比
			case 2:
				// With isWidth set, the width argument serves as the target height; otherwise
				// height does. For example, 400x300 with height 150 gives scale 0.5 and 200x150.
				if (isWidth) {
					scale = (float) width / originalHeight;
				} else {
					scale = (float) height / originalHeight;
					width = height;
				}
				bmpWidth = (int) (originalWidth * scale);
				bmpHeight = width;
				break;
			// 按横幅或竖幅生成比
			case 3:
				// Landscape or square images are fitted by width; portrait images are fitted by
				// target height, as in type 2.
				if (originalWidth >= originalHeight) {
					scale = (float) width / originalWidth;
					bmpWidth = width;
					bmpHeight = (int) (originalHeight * scale);
				} else {
					if (isWidth) {
						scale = (float) width / originalHeight;
					} else {
						scale = (float) height / originalHeight;
						width = height;
					}
					bmpWidth = (int) (originalWidth * scale);
					bmpHeight = width;
				}
				break;
			// 按横幅或竖幅生成比
			case 4:
				// The reverse of type 3: landscape images are fitted by target height and portrait
				// images by width.
				if (originalWidth >= originalHeight) {
					if (isWidth) {
						scale = (float) width / originalHeight;
					} else {
						scale = (float) height / originalHeight;
						width = height;
					}
					bmpWidth = (int) (originalWidth * scale);
					bmpHeight = width;
				} else {
					scale = (float) width / originalWidth;
					bmpWidth = width;
					bmpHeight = (int) (originalHeight * scale);
				}
				break;
			// 按宽高中比例较大的一边等比
			case 5:
				// The side that overshoots its target more decides the fit. An 800x300 image into
				// 200x200 gives scaleW 4 and scaleH 1.5, so it is fitted by width to 200x75.
				float scaleW = (float) originalWidth / width;
				float scaleH = (float) originalHeight / height;
				if (scaleW > scaleH) {
					scale = (float) width / originalWidth;
					bmpWidth = width;
					bmpHeight = (int) (originalHeight * scale);
				} else {
					width = height;
					scale = (float) height / originalHeight;
					bmpWidth = (int) (originalWidth * scale);
					bmpHeight = width;
				}
				break;
			default:
				bmpWidth = bmpHeight = 0;
				break;
			}

			destBitmap = Bitmap.createScaledBitmap(desc, bmpWidth, bmpHeight,
					true);
		} else {
			// android 提供的一种可以画画的虚拟工具
			Canvas cas = new Canvas();
			// 定义一个画笔
			Paint paint = new Paint();
			paint.setDither(false);
			paint.setFilterBitmap(true);

			// 定义一个矩形的盒子
			Rect rectBox = new Rect();
			Rect rectBox2 = new Rect();

			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();

			// 使原图的锯齿平滑；
			cas.setDrawFilter(new PaintFlagsDrawFilter(
					Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
			// The image is shrunk first only when it exceeds the box in both directions, so that
			// its shorter side matches its target. For example, 400x300 into 100x100 gives scale
			// 1/3 and 133x100.
			if (width < bitmapWidth && height < bitmapHeight) {
				if (bitmapWidth < bitmapHeight) {
					scale = (float) width / bitmapWidth;
				} else {
					scale = (float) height / bitmapHeight;
				}

				Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap,
						(int) (bitmapWidth * scale),
						(int) (bitmapHeight * scale), true);
				recycleBitmap();
				bitmapWidth = bitmap2.getWidth();
				bitmapHeight = bitmap2.getHeight();
				bitmap = bitmap2;
			}

			// 生成一个长*宽的透明图
			if (bitmapWidth <= width && bitmapHeight <= height) {
				destBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				// 相当于一个画纸,在一个透明的底板上画画
				cas.setBitmap(destBitmap);
				cas.drawColor(0);
				int left = (width - bitmapWidth) / 2;
				int top = (height - bitmapHeight) / 2;
				cas.drawBitmap(bitmap, left, top, paint);
			} else {
				Bitmap.Config tempConfig = Bitmap.Config.ARGB_8888;
				// getConfig can return null for an unknown config, so ARGB_8888 remains the
				// fallback.
				if (bitmap.getConfig() != null) {
					tempConfig = bitmap.getConfig();
				}
				destBitmap = Bitmap.createBitmap(width, height, tempConfig);
				cas.setBitmap(destBitmap);
				cas.drawColor(0);

				// The wider side is cropped around the centre. Continuing 133x100 into 100x100: xx
				// is 16, the source strip runs from 16 to 116, and hh is 0.
				if (bitmapWidth > width) {
					int xx = (bitmapWidth - width) / 2;
					rectBox.set(xx, 0, xx + width, bitmapHeight);
					int hh = (height - bitmapHeight) / 2;
					rectBox2.set(0, hh, width, height - hh);
				} else {
					int hh = (bitmapHeight - height) / 2;
					rectBox.set(0, hh, bitmapWidth, hh + height);

					int xx = (width - bitmapWidth) / 2;
					rectBox2.set(xx, 0, width - xx, height);
				}
				cas.drawBitmap(bitmap, rectBox, rectBox2, paint);
			}
		}
		// The previous working bitmap is released once the new result replaces it.
		if (destBitmap != null) {
			recycleBitmap();
			bitmap = destBitmap;
		}
		return this;
	}

	/**
	 * 输出缩略图到指定路径，并在主线程回调结果
	 * 
	 * @param context
	 * @param dirPath
	 * @param flag
	 */
	public final void save(Context context, String dirPath,
			int flag) {
		if (this.bitmap != null) {
			String destFilePath = CommonUtils.saveBitmap(context, dirPath,
					bitmap, flag);
			// saveBitmap runs on the calling thread; only the listener callback is posted to the
			// main looper.
			postToMain(new SuccessCallbackTask(this, destFilePath));
		} else {
			int code = ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL
					.getValue();
			String msg = ErrorCode.getErrorMessage(
					ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL);
			postToMain(new ErrorCallbackTask(this, code, msg));
		}

	}

	private static void postToMain(final Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static LocalThumbnailListener getListener(Thumbnail mThumbnail) {
		return mThumbnail.listener;
	}
}
