/*
 * Process-wide registry that creates requests, gives each a rising id and keeps them in a list
 * until they are removed. Responses are matched back to their request by id and command or by
 * handshake stage. Transfers are matched by the file data stored as the request's attachment,
 * which exists only after encode has run. The write helpers create, register, encode and send a
 * request in one step, and do nothing when the connection is missing or closed.
 */
package request;

import android.content.Context;
import android.text.TextUtils;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.btp.callback.ThumbnailListener;
import com.bmob.btp.callback.UploadListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import message.Credential;
import message.DownloadBody;
import message.FileSource;
import message.Item;
import message.ItemListInfo;

import net.Connection;

import protocol.Command;

public final class RequestManager {
    /**
     * The field is volatile so that the double-checked null test in getInstance sees a fully built
     * instance.
     */
    private static volatile RequestManager instance = null;
    /**
     * Shared by all creators and incremented before each new request, so the first id is 1;
     * encoders cast it to short, so ids wrap past 32767.
     */
    private static int requestCounter = 0;
    private static Object lock = new Object();
    private final List<Request> requests = new ArrayList<Request>();
    private Context context;


    /**
     * The context is stored only when the outer check finds no instance yet, so later calls with a
     * different context keep the first one.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RequestManager();
                }
                instance.context = context;
            }
        }
        return instance;
    }

    private Request addRequest(Request req) {

        // Locks on this, the same monitor as the synchronized lookup methods, so adding never
        // overlaps a search.
        synchronized (this) {
            requests.add(req);
        }
        return req;
    }

    public final synchronized void removeRequest(int reqId, Command p) {

        // When nothing matches, req is null and the remove leaves the list unchanged, because only
        // non-null requests are ever added.
        Request req = findRequest(reqId, p);

        requests.remove(req);
    }

    public final synchronized Request findRequest(int reqId, Command p) {

        Request req = null;
        if (requests != null && requests.size() > 0) {
            int l = requests.size();
            for (int i = 0; i < l; i++) {
                req = requests.get(i);
                // Both the id and the command must match, and the first hit in insertion order
                // wins.
                if (req.getRequestId() == reqId && req.getType() == p) {
                    return req;
                }
            }
        }
        return null;
    }

    /**
     * Returns the oldest pending first-stage handshake, whatever its id.
     */
    public final synchronized Request findHandshakeOne() {

        Request req = null;
        if (requests != null && requests.size() > 0) {
            int l = requests.size();
            for (int i = 0; i < l; i++) {
                req = requests.get(i);
                if (req.getType() == Command.ShakeHands_One) {
                    return req;
                }
            }


        }
        return null;
    }

    public final synchronized Request findHandshakeTwo() {

        Request req = null;
        if (requests != null && requests.size() > 0) {
            int l = requests.size();
            for (int i = 0; i < l; i++) {
                req = requests.get(i);
                if (req.getType() == Command.ShakeHands_Two) {
                    return req;
                }
            }
        }
        return null;
    }

    public final synchronized Request findUpload(String path, long fileSize) {

        Request req = null;
        if (requests != null && requests.size() > 0) {
            int l = requests.size();
            for (int i = 0; i < l; i++) {
                req = requests.get(i);
                if (req.getType() == Command.UpLoad) {
                    // The attachment is set only in UploadRequest.encode, so requests not yet
                    // encoded are skipped. Path and size must both match, so the same path with a
                    // changed size finds nothing.
                    FileSource fs = (FileSource) req.getAttachment();
                    if (fs == null)
                        continue;
                    // TextUtils.equals also treats two null paths as equal.
                    if (TextUtils.equals(path, fs.getFilePath()) && fileSize == fs.getFileSize()) {
                        return req;
                    }
                }
            }
        }
        return null;
    }

    public final synchronized Request findDownload(String path) {
        Request req = null;
        if (requests != null && requests.size() > 0) {
            int l = requests.size();
            for (int i = 0; i < l; i++) {
                req = requests.get(i);
                if (req.getType() == Command.Download) {
                    // Compares against the body's getFileName, which is attached only once
                    // DownloadRequest.encode has run.
                    DownloadBody data = (DownloadBody) req.getAttachment();
                    if (data == null)
                        continue;
                    if (TextUtils.equals(path, data.getFileName())) {
                        return req;
                    }
                }
            }
        }
        return null;
    }

    public final Request createAppKeyHandshake(ShakeHandListener home) {
        // Each creator bumps the shared counter, builds the request with that id and registers it;
        // nothing is sent here, so the caller must encode and write it.
        requestCounter++;
        return addRequest(new AppKeyHandshakeRequest(context, requestCounter, home));
    }

    public final Request createTokenHandshake(Credential credential, ShakeHandListener home) {
        requestCounter++;
        return addRequest(new request.TokenHandshakeRequest(context, requestCounter, credential, home));
    }

    public final Request createUpload(String path, UploadListener home) {
        requestCounter++;
        return addRequest(new request.UploadRequest(context, requestCounter, path, home));
    }

    public final Request createDownload(String path, DownloadListener home) {
        requestCounter++;
        return addRequest(new request.DownloadRequest(context, requestCounter, path, home));
    }

    public final Request startTask() {
        requestCounter++;
        return addRequest(new TaskRequest(context, requestCounter));
    }

    public final Request createCommon(CommonListener listener) {
        requestCounter++;
        return addRequest(new CommonRequest(requestCounter, listener));
    }

    public final Request createThumbnail(String path, int scaleType, ThumbnailListener listener) {
        requestCounter++;
        return addRequest(new ThumbnailRequest(requestCounter, path, scaleType, listener));
    }


    //######################################一些简单常用的方法
    public final void write(Connection connection, CommonListener home) {

        // A null or closed connection means no request is created or registered at all.
        if (connection != null && connection.isOpen()) {
            Request r = createCommon(home);
            ByteBuffer b = r.encode();
            connection.write(b);
        }
    }

    public final void writeCommand(Connection connection, CommandListener listener) {
        if (connection != null && connection.isOpen()) {
            requestCounter++;
            CommandRequest body = new CommandRequest(requestCounter, listener);
            Request request = addRequest(body);
            ByteBuffer b = request.encode();
            connection.write(b);
        }
    }

    public final void writeList(Connection connection, ItemListInfo info, List<Item> items, CommonListener listener) {
        if (connection != null && connection.isOpen()) {
            requestCounter++;
            ItemListRequest msg = new ItemListRequest(requestCounter, info, items, listener);
            Request request = addRequest(msg);
            // Encoding happens after registration, so the item list body becomes the attachment
            // while the request can already be found by id.
            ByteBuffer b = request.encode();
            connection.write(b);

        }
    }
}
