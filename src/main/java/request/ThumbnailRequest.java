/*
 * Asks for a thumbnail of a stored path at a given scale type. It is sent as business-data
 * sub-command 1 through encodeBody, which also makes the body this request's attachment.
 */
package request;

import com.bmob.btp.callback.ThumbnailListener;

import java.nio.ByteBuffer;

import message.ThumbnailBody;

import protocol.Command;

public final class ThumbnailRequest extends Request {
    private String thumbnailPath;
    private int scaleType;

    public ThumbnailRequest(int requestId, String path, int type, ThumbnailListener listener) {
        super(requestId, Command.GetBusiData, listener);

        this.thumbnailPath = path;
        this.scaleType = type;
    }

    @Override
    public final ByteBuffer encode() {

        ThumbnailBody r1 = new ThumbnailBody(thumbnailPath, scaleType);

        return encodeBody(getRequestId(), 1, r1);
    }
}
