/*
 * Splits received bytes into frames, each a two-byte length header followed by a body of that
 * length, and dispatches each body as a command. onReceive walks the data one frame at a time and
 * hands each start position to parseFrames. parseFrames either builds the whole frame or stores
 * the unfinished tail in the shared FrameState, so the next call can finish it. A body holds a
 * two-byte id, a one-byte command type and the content. The registry supplies the handler for that
 * id and remote address, and RequestManager supplies the matching request.
 */
package k;

import android.content.Context;

import com.bmob.utils.BmobLog;

import h.ByteUtils;

import j.CommandHandler;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import l.Registry;
import l.RegistryProvider;

import n.CommandMessage;

import request.Request;
import request.RequestManager;

import s.CommandType;

import w.Channel;
import w.ReceivedPacket;

import x.ReceiveListener;

public final class PacketReceiver implements ReceiveListener {

    private Context context;
    private Channel channel;
    /**
     * Shared across onReceive calls; a remaining count above 0 means bytes from an earlier call
     * are still waiting.
     */
    private final FrameState frameBuffer;
    private final Registry registry;
    private final byte[] headerBuffer;
    private RequestManager store;

    /**
     * Constructs a message receive handler instance
     * @param context The context used for this message session, used to obtain the message session manager
     * @param channel The communication channel of the message
     */
    public PacketReceiver(Context context, Channel channel) {
        this.headerBuffer = new byte[2];
        this.frameBuffer = new FrameState();
        this.registry = RegistryProvider.getInstance();
        this.channel = channel;
        this.context = context;
        this.store = RequestManager.getInstance(context);
    }

    @Override
    public void onReceive(ReceivedPacket connectionData) {
        try {
            int offset = 0;
            InetSocketAddress socketAddress = channel.getRemoteAddress();
            // Registering first matters: ConnectionRegistry.getHandler reads the session for this
            // address without a null check, and registering a known address changes nothing.
            registry.register(socketAddress, channel);

            byte[] data = connectionData.getData();
            int remaining = data.length;
            int len = data.length;

            // Each pass consumes one frame, or buffers the tail and ends. offset is always len
            // minus remaining, the start of the unread bytes.
            while (remaining > 0) {
                // Saved bytes can only exist on the first pass, because a finished frame clears
                // them and buffering ends the loop, so offset is 0 here.
                int packetSize = this.frameBuffer.getRemaining();
                if (packetSize > 0) {
                    // One saved byte is half a header and data[0] is the other half; data[0] still
                    // counts in remaining, and parseFrames skips it when copying the body.
                    if (packetSize == 1) {
                        headerBuffer[0] = frameBuffer.getPending()[0];
                        headerBuffer[1] = data[0];
                        int frameLength = ByteUtils.toShort(headerBuffer);
                        this.frameBuffer.setFrameLength(frameLength);
                        remaining = parseFrames(socketAddress, remaining, packetSize, frameLength, offset, data);
                        offset = len - remaining;
                    } else {
                        int frameLength = frameBuffer.getFrameLength();
                        // A length of 0 means the tail came from a fresh frame, which does not
                        // store its length, so the length is read from the first two saved bytes.
                        if (frameLength <= 0) {
                            headerBuffer[0] = frameBuffer.getPending()[0];
                            headerBuffer[1] = frameBuffer.getPending()[1];
                            frameLength = ByteUtils.toShort(headerBuffer);
                            this.frameBuffer.setFrameLength(frameLength);
                        }
                        remaining = parseFrames(socketAddress, remaining, packetSize, frameLength, offset, data);
                        offset = len - remaining;
                    }
                } else if (remaining < 2) {
                    // keep only the single leftover byte of the next frame header
                    this.frameBuffer.setRemaining(remaining);
                    this.frameBuffer.setPending(new byte[]{data[offset]});
                    break;
                } else {
                    headerBuffer[0] = data[offset];
                    headerBuffer[1] = data[offset + 1];
                    int frameLength = ByteUtils.toShort(headerBuffer);
                    remaining = parseFrames(socketAddress, remaining, 0, frameLength, offset, data);
                    offset = len - remaining;
                }
            }

        } catch (Exception e) {
            // Any failure, such as a body under three bytes, stops handling for the rest of this
            // packet and is only logged.
            BmobLog.i("BTPReceiveDataHandler 异常：" + e.getMessage());
        }

    }

    /**
     * Takes the unread count, the number of saved bytes (header included), the frame length and
     * the start offset. Returns how many bytes of buffer remain after one frame, or 0 after
     * buffering an unfinished one.
     */
    private int parseFrames(SocketAddress socketAddress, int remaining, int packetSize, int frameLength, int offset, byte[] buffer) {
        // The frame is complete when saved plus new bytes cover header and body: with 5 saved
        // bytes, a length of 10 and 20 new bytes, 25 >= 12 holds.
        if (remaining + packetSize >= frameLength + 2) {
            byte[] frame = new byte[frameLength];
            int index;
            byte[] pending;
            // More than two saved bytes means part of the body is saved; in that example 3 body
            // bytes come from pending and 7 from buffer.
            if (packetSize > 2) {

                pending = frameBuffer.getPending();
                for (index = 0; index < (packetSize - 2); index++) {
                    frame[index] = pending[2 + index];
                }
                for (index = 0; index < frameLength - packetSize + 2; index++) {
                    frame[index + packetSize - 2] = buffer[index + offset];
                }
            } else {
                // With 0, 1 or 2 saved bytes, the body starts after whatever header bytes are
                // still in buffer, at offset + 2 - packetSize; for one saved byte that is data[1].
                for (index = 0; index < frameLength; index++) {
                    frame[index] = buffer[2 + index + offset - packetSize];
                }
            }

            byte[] shortBuffer = new byte[2];
            shortBuffer[0] = frame[0];
            shortBuffer[1] = frame[1];
            short id = ByteUtils.toShort(shortBuffer);
            BmobLog.i("接收到的ID：" + (int) id);
            byte commandType = frame[2];
            BmobLog.i("接收到的commandType：" + commandType);

            int length = frame.length;
            // The content is the body minus the id and type bytes, so a length of 10 gives 7
            // content bytes.
            byte[] content = new byte[length - 2 - 1];
            int contentLength = content.length;

            for (int i = 0; i < contentLength; i++) {
                content[i] = frame[3 + i];
            }

            CommandMessage commandMessage = new CommandMessage(id, CommandType.fromValue(commandType), content);
            CommandHandler handler = registry.getHandler(socketAddress, id, CommandType.fromValue(commandType));
            Request request = store.findRequest(id, CommandType.fromValue(commandType));
            // A message with no stored request still gets one, built with a null third argument,
            // so the handler always receives a request.
            if (null == request) {
                request = new Request(id, CommandType.fromValue(commandType), null);
            }
            request.onMessage(commandMessage);

            handler.handle(this.context, this.channel, request);

            // An unfinished handler stays registered for its id, so later frames with that id
            // reach the same instance.
            if (handler.isFinished()) {
                BmobLog.i("========================从处理队列中清除该命令===============================");
                registry.removeHandler(socketAddress, handler.getCommandId());
            }
            handler.clear();
            frameBuffer.clear();
            // In the 5-saved-byte example, 20 + 5 - 12 = 13 bytes remain, and the next frame
            // starts at offset 7.
            return remaining + packetSize - (2 + frameLength);
        } else {
            // The saved bytes stay first and every unread byte follows, so the header stays at
            // positions 0 and 1 for the next call; returning 0 ends the loop.
            byte[] newBuffer = new byte[remaining + packetSize];
            if (packetSize > 0) {
                byte[] pending = frameBuffer.getPending();
                for (int i = 0; i < packetSize; i++) {
                    newBuffer[i] = pending[i];
                }
            }

            for (int i = 0; i < remaining; i++) {
                newBuffer[packetSize + i] = buffer[offset + i];
            }

            frameBuffer.setPending(newBuffer);
            frameBuffer.setRemaining(newBuffer.length);

            return 0;
        }
    }
}
