/*
 * Sets the skip button's alpha each time the pager selects a page. The scroll callbacks do
 * nothing, so the change is a jump at selection rather than a fade that follows the swipe.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.mo.tokyoman.ui.welcome.WelcomeActivity;
import com.nineoldandroids.view.ViewHelper;

/**
 * The skip button is faint while tutorial pages remain and fully shown on the last page, where it
 * reads as the start button.
 */
public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 4 guide images, positions 0 to 2 give 0.5 and position 3 gives 1; with a single
        // image, page 0 is already last.
        boolean last = position == WelcomeActivity.getGuideImages(activity).size() - 1;
        ViewHelper.setAlpha(WelcomeActivity.getSkipButton(activity), last ? 1f : 0.5f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
