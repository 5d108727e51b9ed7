/*
 * Dialog button handler for the WeChat failure dialog: retries the purchase through Alipay with
 * the same pay type.
 */
package unnamed;

import android.content.DialogInterface;

class RetryPayClickListener implements DialogInterface.OnClickListener {
    final WeChatPayListener owner;

    RetryPayClickListener(WeChatPayListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.payByAlipay(owner.payType);
    }
}
