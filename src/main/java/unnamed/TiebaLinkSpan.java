/*
 * Clickable text span that opens Tieba through UiUtil.goTieba with the stored context and draws
 * its text in a fixed opaque color.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mo.tokyoman.ui.base.UiUtil;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class TiebaLinkSpan extends ClickableSpan {
    final BuyMeBeerActivity activity;
    Context context;

    public TiebaLinkSpan(BuyMeBeerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        UiUtil.goTieba(context);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding updateDrawState replaces the default link look of link color plus underline.
        ds.setColor(0xff0099fa);
        ds.setUnderlineText(false);
    }
}
