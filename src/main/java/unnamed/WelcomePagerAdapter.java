/*
 * Makes the welcome pages from WelcomeActivity's guide image list, which it reads on every call
 * rather than copying, so getCount and getItem always agree on the same list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mo.tokyoman.ui.welcome.WelcomeActivity;
import com.mo.tokyoman.ui.welcome.WelcomeFragment;

/**
 * One page per tutorial image. The page titles are the page numbers shown in the spring indicator.
 */
public class WelcomePagerAdapter extends FragmentPagerAdapter {

    final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when it holds no fragment for that position,
        // so each page is built once and then reused.
        WelcomeFragment fragment = new WelcomeFragment();
        // The index stays valid because positions run below getCount, which is the size of this
        // same list.
        fragment.setImg(WelcomeActivity.getGuideImages(activity).get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return WelcomeActivity.getGuideImages(activity).size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Zero-based positions become one-based titles: position 0 is titled 1 and position 3 is
        // titled 4.
        return String.valueOf(position + 1);
    }
}
