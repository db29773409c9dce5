/*
 * Builds a three-page tutorial pager from two parallel arrays, one image and one text per page,
 * and moves through it with the next button. An inline PagerAdapter inflates the pages on demand,
 * and the last click hands control back to the hosting MainActivity.
 */
package com.galranor.emister.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galranor.emister.MainActivity;
import com.galranor.emister.R;

/**
 * First-launch tutorial that MainActivity puts over its screen: one page for adventures, training
 * and tournaments. "Далее" turns the page; after the last one the fragment removes itself and
 * MainActivity.firstEnterHint() gives the status bar back.
 */
public class CustomPresentationPagerFragment extends Fragment {
    /**
     * Parallel to pageTexts; getCount uses this length, so both arrays need the same size.
     */
    int[] pageImages = new int[]{R.drawable.ic_tutorial_adventure, R.drawable.ic_tutoriak_train, R.drawable.ic_tutorial_tournament};
    String[] pageTexts = new String[]{"Приключения: проходи уроки в разных мирах",
            "Тренировка: повторяй слова и грамматику",
            "Турнир: соревнуйся с другими игроками"};
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        pager = (ViewPager) view.findViewById(R.id.tutorial_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageImages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup pagerView, int position) {
                // Inflated without attaching, then added by hand. The returned view is the page
                // key that isViewFromObject compares by identity.
                View page = LayoutInflater.from(pagerView.getContext()).inflate(R.layout.item_tutorial_page, pagerView, false);
                ((ImageView) page.findViewById(R.id.tutorial_image)).setImageResource(pageImages[position]);
                ((TextView) page.findViewById(R.id.tutorial_text)).setText(pageTexts[position]);
                pagerView.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pagerView, int position, Object page) {
                // ViewPager drops pages far from the current one here, and instantiateItem builds
                // them again when the user swipes back.
                pagerView.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        view.findViewById(R.id.tutorial_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextClick();
            }
        });
        return view;
    }

    //следующая страница, после последней - закрываем обучение
    void nextClick() {
        // With three pages, the button advances from pages 0 and 1; on page 2 it closes the
        // tutorial.
        if (pager.getCurrentItem() < pageImages.length - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            // The cast on the next line requires the host activity to be MainActivity.
            getFragmentManager().beginTransaction().remove(this).commit();
            ((MainActivity) getActivity()).firstEnterHint();
        }
    }
}
