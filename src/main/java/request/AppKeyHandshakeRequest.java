/*
 * Builds the first handshake message. An app-key body is encrypted with DES under a key derived
 * from the request id and the command, then with AES under a fresh random key. That random key
 * travels as is in the packet's IV slot. The result is wrapped in a command packet tagged
 * ShakeHands_One, with the request id truncated to a short.
 */
package request;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;

import crypto2.CipherUtil;
import crypto2.Packet;

import g.AppInfo;
import g.PrefsHelper;

import util.ByteUtils;

import java.nio.ByteBuffer;

import message.AppKeyHandshakeBody;

import packet.CommandPacket;

import s.CipherType;
import protocol.Command;

public final class AppKeyHandshakeRequest extends Request {
    private Context context;


    public AppKeyHandshakeRequest(Context context, int requestId, ShakeHandListener home) {
        super(requestId, Command.ShakeHands_One, home);
        this.context = context;
    }

    @Override
    public final ByteBuffer encode() {

        String appKey = AppInfo.getAppKey(context);
        String deviceId = com.bmob.utils.This.r(this.context);
        String version = com.bmob.utils.This.C(true);
        String packageName = AppInfo.getPackageName(context);
        int t = AppInfo.isWifi(this.context) ? 1 : 2;
        long sTime = com.bmob.utils.This.bG();
        AppKeyHandshakeBody msg1 = new AppKeyHandshakeBody(sTime, appKey, deviceId, version, packageName, t);
        byte[] utf8 = msg1.toBytes();

        // Ids above 32767 wrap when cast, so 65537 becomes 1, and the key bytes follow that
        // wrapped value.
        short requestId = (short) getRequestId();
        byte type = (byte) Command.ShakeHands_One.getValue();

        // DES key: request id, command type, then constant bytes
        byte[] des_key_iv = new byte[8];

        byte[] id = ByteUtils.toBytes(requestId);

        // Only the first two bytes that ByteUtils.toBytes returns for the short are used.
        des_key_iv[0] = id[0];
        des_key_iv[1] = id[1];

        des_key_iv[2] = type;

        des_key_iv[3] = 1;

        for (int i = 4; i < 8; i++) {
            des_key_iv[i] = 1;
        }

        byte[] msg1DES = CipherUtil.encrypt(utf8, des_key_iv, CipherType.DES);

        // The same random bytes serve as the AES key and as the packet's IV field, so they must be
        // at least 16 bytes long for Packet.toBytes.
        byte[] aesKey = PrefsHelper.randomBytes();

        byte[] msg2AES = CipherUtil.encrypt(msg1DES, aesKey, CipherType.AES);

        Packet packet = new Packet(msg2AES, aesKey, (byte) 1);

        byte[] data = packet.toBytes();

        Command payloadType = Command.ShakeHands_One;
        return new CommandPacket((short) getRequestId(), payloadType, data).toByteBuffer();
    }
}
