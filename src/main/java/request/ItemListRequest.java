/*
 * Sends an item list as a business-data command with sub-command 2. Action, target, owner and tag
 * are copied from the info object, and the count comes from the list.
 */
package request;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;
import java.util.List;

import message.Item;
import message.ItemListBody;
import message.ItemListInfo;

import protocol.Command;

public final class ItemListRequest extends Request {
    private ItemListInfo payload;
    private List<Item> items;

    public ItemListRequest(int requestId, ItemListInfo payload, List<Item> items, CommonListener listener) {
        super(requestId, Command.GetBusiData, listener);

        this.payload = payload;
        this.items = items;
    }

    @Override
    public final ByteBuffer encode() {

        // Both items and payload must be non-null here, and the count is read from items.size() at
        // encode time.
        ItemListBody usMsg = new ItemListBody(payload.getAction(), payload.getTarget(), payload.getOwner(), payload.getTag(), items.size(), items);

        return encodeBody(getRequestId(), 2, usMsg);
    }
}
