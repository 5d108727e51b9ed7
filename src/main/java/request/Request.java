/*
 * Base type for outgoing requests: it holds the id, command type, listener, flags, an attachment
 * and the eventual response, and subclasses override encode to produce the wire bytes. encodeBody
 * is the shared path for business-data commands and puts a two-byte sub-command before the body.
 */
package request;

import com.bmob.btp.callback.IListener;

import java.nio.ByteBuffer;

import message.MessageBody;

import packet.CommandPacket;
import packet.ResponsePacket;

import protocol.Command;

import util.ByteUtils;

public class Request {
    private int flags;
    private int requestId;
    private Command type;
    private IListener listener;
    /**
     * Subclasses set this during encode, and RequestManager finds uploads and downloads through
     * it.
     */
    private Object attachment;
    private ResponsePacket response;

    public Request() {

    }

    public Request(int requestId, Command type, IListener listener) {
        this.requestId = requestId;
        this.type = type;
        this.listener = listener;

        this.flags = 0;
    }

    public final Object getAttachment() {
        return attachment;
    }

    public final Request setAttachment(Object attachment) {
        this.attachment = attachment;
        return this;
    }

    public final ResponsePacket getResponse() {
        return response;
    }

    public final void setResponse(ResponsePacket response) {
        this.response = response;
    }

    public final Request setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final int getFlags() {
        return flags;
    }

    public final IListener getListener() {
        return listener;
    }

    public final Command getType() {
        return this.type;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    /**
     * The base version returns null, so only subclasses produce bytes.
     */
    public ByteBuffer encode() {
        return null;
    }

    public final ByteBuffer encodeBody(int requestId, int commandId, MessageBody body) {

        // Storing the body makes it the attachment and replaces anything set earlier.
        this.attachment = body;

        byte[] b = body.toBytes();
        int l = b.length;

        byte[] data = new byte[l + 2];

        byte[] t = ByteUtils.toBytes(commandId);
        data[0] = t[0];
        data[1] = t[1];

        for (int i = 0; i < l; i++) {
            data[i + 2] = b[i];
        }

        // The outer command is always GetBusiData, whatever this request's own type is. The
        // sub-command in the first two bytes tells bodies apart, for example 1 for thumbnails and
        // 2 for item lists.
        return new CommandPacket((short) requestId, Command.GetBusiData, data).toByteBuffer();
    }
}
