/*
 * Encodes a download command for one file path, marking it as a resume when earlier progress is
 * recorded for that path.
 */
package request;

import android.content.Context;

import com.bmob.btp.callback.DownloadListener;

import java.nio.ByteBuffer;

import message.DownloadBody;

import packet.CommandPacket;

import protocol.Command;
import s.FileTypeFlags;

import store.TransferRecords;

public final class DownloadRequest extends Request {
    private String filePath;
    private Context context;

    public DownloadRequest(Context context, int requestId, String path, DownloadListener listener) {
        super(requestId, Command.Download, listener);

        this.context = context;
        this.filePath = path;
    }

    @Override
    public final ByteBuffer encode() {

        // Any recorded downloaded size above zero selects RESUME; zero means a fresh download.
        byte type = TransferRecords.getInstance(context).getDownloadedSize(filePath) > 0 ? FileTypeFlags.RESUME : (byte) 0;

        int bufSize = TransferRecords.getInstance(context).getDownloadBuffer(filePath);

        DownloadBody info = new DownloadBody(filePath, bufSize);

        // Attaching the body lets RequestManager.findDownload match this request. Before encode
        // runs, the attachment is null and the request is skipped.
        setAttachment(info);

        info.setType(type);

        byte[] payload = info.toBytes();

        int l = payload.length;
        // One leading zero byte precedes the serialized body.
        byte[] arr = new byte[l + 1];
        arr[0] = 0;
        for (int i = 0; i < l; i++) {
            arr[i + 1] = payload[i];
        }

        return new CommandPacket((short) getRequestId(), Command.Download, arr).toByteBuffer();
    }

}
