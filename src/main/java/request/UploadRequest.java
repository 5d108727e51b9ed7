/*
 * Describes a local file for upload: its size, a type code found from the file name, and a remote
 * name. The name is either one already recorded for this path or a freshly generated one with the
 * type's extension. The description becomes the attachment, which RequestManager.findUpload
 * matches on path and size.
 */
package request;

import android.content.Context;

import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;

import java.io.File;
import java.nio.ByteBuffer;

import message.FileSource;

import packet.CommandPacket;

import protocol.Command;
import protocol.FileTypes;
import protocol.FileTypes.FileType;

import store.TransferRecords;

public final class UploadRequest extends Request {
    private String filePath;

    private Context context;

    public UploadRequest(Context context, int requestId, String path, UploadListener listener) {
        super(requestId, Command.UpLoad, listener);

        this.context = context;
        this.filePath = path;
    }

    @Override
    public final ByteBuffer encode() {

        File src = new File(filePath);
        // File.length returns 0 for a missing file, so such a file is announced with size 0.
        long fileSize = src.length();

        FileType fileType = FileTypes.findByFileName(filePath);
        // An unrecognised file name yields type code 0.
        int fType = (fileType == null) ? 0 : fileType.code;

        TransferRecords db = TransferRecords.getInstance(context);
        String fileName = db.getUploadName(filePath);
        // A name already recorded for this path is reused unchanged, with no extension added.
        if (fileName == null) {
            fileName = com.bmob.utils.This.bF();
            String suffix = FileTypes.getExtension(fType);
            // A null or empty extension leaves the generated name without a dot.
            if (suffix != null && !suffix.equals("")) {
                fileName = fileName + "." + suffix;
            }
        }

        BmobLog.i("RequestUpload -->fileSize = " + fileSize + ",fileType = " + fType + ",fileName = " + fileName);

        FileSource info = new FileSource(fileName, fileSize, fType, filePath);

        setAttachment(info);

        byte[] payload = info.toBytes();

        int l = payload.length;
        byte[] arr = new byte[l + 1];
        arr[0] = 0;
        for (int i = 0; i < l; i++) {
            arr[i + 1] = payload[i];
        }

        return new CommandPacket((short) getRequestId(), Command.UpLoad, arr).toByteBuffer();
    }
}
