package com.prisalia.sobig.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisalia.sobig.R;

/**
 * One page of the first-launch guide in GuideActivity: the page's image, filling the page. A tap
 * on the last page enters the app.
 */
public class GuideFragment extends Fragment {

    /** One image per guide page, in page order; GuideActivity makes one page for each. */
    public static int[] mGuideImageRes = new int[]{
            R.drawable.bg_guide_page_1,
            R.drawable.bg_guide_page_2,
            R.drawable.bg_guide_page_3,
    };

    /**
     * index must lie within mGuideImageRes. It is kept in the arguments so that a fragment the
     * system recreates still knows its page.
     */
    public static GuideFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_guide_index", index);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int index = getArguments().getInt("extra_guide_index");
        ImageView imageView = new ImageView(getActivity());
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mGuideImageRes[index]);
        // Only the last page reacts to a tap.
        if (index == mGuideImageRes.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MainActivity.getStartActIntent(getActivity()));
                    // Finishing keeps the guide out of the back stack behind the main screen.
                    getActivity().finish();
                }
            });
        }
        return imageView;
    }
}
