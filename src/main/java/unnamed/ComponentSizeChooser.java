/*
 * Selects an EGL framebuffer configuration whose colour channels match the requested sizes exactly
 * and whose depth and stencil buffers are at least as large as requested. The constructor passes
 * the same sizes to the base chooser as an attribute list and keeps them for chooseConfig.
 * chooseConfig scans the candidate configs in order and returns the first one that matches.
 */
package unnamed;

import io.vov.vitamio.EGL;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ComponentSizeChooser extends BaseConfigChooser {

	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;
	final EGL egl;
	

	public ComponentSizeChooser(EGL egl, int r, int g,
			int b, int a, int depth, int stencil) {
		// The attribute list is made of key/value pairs closed by EGL_NONE, as EGL expects.
		super(egl, new int[] {
				EGL10.EGL_RED_SIZE, r,
				EGL10.EGL_GREEN_SIZE, g,
				EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a,
				EGL10.EGL_DEPTH_SIZE, depth,
				EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_NONE
			
		});
		this.egl = egl;
		redSize = r;
		greenSize = g;
		blueSize = b;
		alphaSize = a;
		depthSize = depth;
		stencilSize = stencil;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl,EGLDisplay display,
			EGLConfig[] configs) {
		for (EGLConfig config : configs) {
			int d = getConfigAttrib(egl, display, config,
					EGL10.EGL_DEPTH_SIZE, 0);
			int s = getConfigAttrib(egl, display, config,
					EGL10.EGL_STENCIL_SIZE, 0);
			// Depth and stencil are minimums; for example, a requested depth of 16 accepts a
			// 24-bit config.
			if ((d >= depthSize) && (s >= stencilSize)) {
				int r = getConfigAttrib(egl, display, config,
						EGL10.EGL_RED_SIZE, 0);
				int g = getConfigAttrib(egl, display, config,
						EGL10.EGL_GREEN_SIZE, 0);
				int b = getConfigAttrib(egl, display, config,
						EGL10.EGL_BLUE_SIZE, 0);
				int a = getConfigAttrib(egl, display, config,
						EGL10.EGL_ALPHA_SIZE, 0);
				// Colour sizes must match exactly, so a config with 8-bit alpha is rejected when
				// alpha 0 was requested.
				if ((r == redSize) && (g == greenSize)
						&& (b == blueSize) && (a == alphaSize)) {
					return config;
				}
			}
		}
		// Null is returned when no config passes both checks.
		return null;
	}

	private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
			int attribute, int defaultValue) {
		// Queries into the shared one-element buffer; if the query fails, the default value of 0
		// is used, which can fail the depth or stencil minimum.
		if (egl.eglGetConfigAttrib(display, config, attribute,
				(int[])configValue)) {
			return configValue[0];
		}
		return defaultValue;
	}

	private int[] configValue = new int[1];
}
