/*
 * A picker Activity. getStartActIntent puts the mode, the maximum and the preselected paths into
 * an Intent, and onCreate reads them back, defaulting to multiple mode with at most 9. onCreate
 * reads every image path from the media store into mImages, and a grid adapter shows them with
 * ticks taken from mSelected. Taps toggle paths in mSelected or, in single mode, finish at once.
 * The done button returns mSelected, while the back button finishes with no result set, so the
 * caller gets RESULT_CANCELED.
 */
package com.prisalia.sobig.widget.multiImageSelector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's media store: a grid of all images, newest first. In multiple
 * mode the user ticks up to the maximum and confirms; in single mode a tap returns that picture.
 * The chosen file paths come back as the "select_result" string list.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_MULTIPLE = "extra_multiple";
    private static final String EXTRA_MAX_COUNT = "extra_max_count";
    private static final String EXTRA_SELECTED = "extra_selected";
    private static final String EXTRA_RESULT = "select_result";

    private final List<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected;
    private boolean mMultiple;
    private int mMaxCount;
    private GridView m_gvImages;
    private TextView m_tvDone;

    /**
     * @param multiple true to tick several pictures, false to return the first one tapped
     * @param maxCount most pictures that can be ticked
     * @param selected paths already chosen; they start ticked and stay in the result unless unticked
     */
    public static Intent getStartActIntent(Activity from, boolean multiple, int maxCount, ArrayList<String> selected) {
        Intent intent = new Intent(from, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_MULTIPLE, multiple);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        mMultiple = getIntent().getBooleanExtra(EXTRA_MULTIPLE, true);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // A missing list, e.g. when the caller passed null, becomes an empty one, so the later
        // contains, add and size calls need no null check.
        mSelected = selected != null ? new ArrayList<>(selected) : new ArrayList<String>();

        m_gvImages = (GridView) findViewById(R.id.mis_grid);
        m_tvDone = (TextView) findViewById(R.id.mis_tv_done);
        // Single mode returns on the first tap, so it shows no done button.
        m_tvDone.setVisibility(mMultiple ? View.VISIBLE : View.GONE);
        findViewById(R.id.mis_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        m_tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });

        // Loaded before the adapter is set, so the first layout already sees every path.
        loadImages();
        final ImageAdapter adapter = new ImageAdapter();
        m_gvImages.setAdapter(adapter);
        m_gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Paths are compared with String.equals. Preselected paths count towards the
                // maximum even when they are not in the grid; e.g. with a maximum of 9 and 9
                // ticked, a tenth tap only shows the tip.
                String path = mImages.get(position);
                if (!mMultiple) {
                    ArrayList<String> single = new ArrayList<>();
                    single.add(path);
                    finishWith(single);
                } else if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, getString(R.string.mis_max_tips, mMaxCount), Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(path);
                }
                // Redraws the ticks and the done count after every tap.
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
        updateDone();
    }

    /** Reads the paths of all images in the media store, newest first. */
    private void loadImages() {
        // Only the DATA column is requested, so column 0 is the file path; sorting by DATE_ADDED
        // descending puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so each position in mImages matches a grid
                // position.
                if (path != null) {
                    mImages.add(path);
                }
            }
        } finally {
            // The finally block closes the cursor even if reading throws.
            cursor.close();
        }
    }

    private void updateDone() {
        // The resource is formatted with the ticked count and the maximum.
        m_tvDone.setText(getString(R.string.mis_done, mSelected.size(), mMaxCount));
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        // Always RESULT_OK with the list, including an empty selection in multiple mode.
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Square thumbnails with a tick for each chosen picture. */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep the previous row's state, so the height, image and tick are set
            // again on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_multi_image_selector, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.mis_iv_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.mis_cb_check);
            // Setting the height to the column width makes each thumbnail square.
            image.getLayoutParams().height = m_gvImages.getColumnWidth();
            String path = getItem(position);
            ImageLoaderUtils.getInstance().getImageFromFile(image, path);
            check.setVisibility(mMultiple ? View.VISIBLE : View.GONE);
            // Ticks come from mSelected, so preselected paths start ticked.
            check.setChecked(mSelected.contains(path));
            return convertView;
        }
    }
}
