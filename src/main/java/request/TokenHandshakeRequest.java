/*
 * Builds the second handshake message from a credential token, the device id and the version. It
 * is layered like the first handshake: DES first, then AES under a fresh random key that rides in
 * the packet's IV slot. Here the last four DES key bytes come from that AES key instead of
 * constants.
 */
package request;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;

import crypto2.CipherUtil;
import crypto2.Packet;

import g.PrefsHelper;

import util.ByteUtils;

import java.nio.ByteBuffer;

import message.Credential;
import message.TokenHandshakeBody;

import packet.CommandPacket;

import s.CipherType;
import protocol.Command;

public final class TokenHandshakeRequest extends Request {
    private Context context;
    private Credential credential;


    public TokenHandshakeRequest(Context context, int requestId, Credential credential, ShakeHandListener listener) {
        super(requestId, Command.ShakeHands_Two, listener);
        this.context = context;
        this.credential = credential;
    }

    @Override
    public final ByteBuffer encode() {

        String deviceId = com.bmob.utils.This.r(this.context);
        String version = com.bmob.utils.This.C(true);
        String token = credential.getToken();

        TokenHandshakeBody msg1 = new TokenHandshakeBody(token, "1", "0", version, deviceId);

        byte[] msg1UTF8 = msg1.toBytes();

        // The id is cast to short, so 65537 becomes 1 in the key bytes.
        short requestId = (short) getRequestId();
        byte type = (byte) Command.ShakeHands_Two.getValue();

        // The key is drawn before the DES key is built because bytes 4 to 7 of the DES key copy
        // its first four bytes; it must also be at least 16 bytes long for the packet's IV.
        byte[] aesKey = PrefsHelper.randomBytes();


        byte[] des_key = new byte[8];

        byte[] id = ByteUtils.toBytes(requestId);

        des_key[0] = id[0];//key
        des_key[1] = id[1];//key

        des_key[2] = type;//key

        des_key[3] = 1;
        // remaining key bytes are taken from the AES key
        for (int i = 4; i < 8; i++) {
            des_key[i] = aesKey[i - 4];
        }

        byte[] msg2DES = CipherUtil.encrypt(msg1UTF8, des_key, CipherType.DES);

        byte[] msg3AES = CipherUtil.encrypt(msg2DES, aesKey, CipherType.AES);

        Packet packet = new Packet(msg3AES, aesKey, (byte) 1);

        byte[] data = packet.toBytes();

        Command payloadType = Command.ShakeHands_Two;

        return new CommandPacket((short) getRequestId(), payloadType, data).toByteBuffer();

    }
}
