/*
 * Builds an editable list of event description blocks. Each block is either a text block, whose
 * type is "1", or an image block, whose type is "2" and whose content is decoded into a bitmap by
 * BitmapUtils.base64ToBitmap. setDataList first fills a position-to-text map from the text blocks.
 * getRootView then shows either the editor or the image in each row and keeps both the item and
 * the map updated as the user types. It also forwards image, add-picture, add-text and delete taps
 * to the DescriptionContentListener, which decides what happens next.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.EventDetails;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 创建活动  添加文字或者图片的填错的适配器
 *
 */

public class AddDescriptionAdapter extends ListBaseAdapter<EventDetails> {
    /**
     * Type codes are compared as strings against EventDetails.getType() after String.valueOf, so a
     * text block must carry "1" and an image block "2", in any letter case.
     */
    private final static int DESCRIPTION_TAG_TEXT = 1;
    private final static int DESCRIPTION_TAG_IMAGE = 2;
    /**
     * Stays null until setDescriptionContentListener is called; every tap handler checks for null,
     * so taps do nothing before a listener is set.
     */
    private DescriptionContentListener mListener;

    public void setDescriptionContentListener(DescriptionContentListener listener) {
        this.mListener = listener;
    }

    /**
     * These hold the views of the row bound most recently, because each getRootView call reassigns
     * them.
     */
    EditText m_etDescriptionText;
    WrapHeightImageView m_ivDescriptionImg;
    TextView m_tvDescriptionAddPic;
    TextView m_tvDescriptionAddText;
    TextView m_tvDescriptionDelete;
    /**
     * Text typed for each list position, keyed by index rather than by item; setDataList and the
     * text watcher write to it, and getRootView reads it when a row is bound again.
     */
    HashMap<Integer,String> hashMap = new HashMap<Integer,String>();
    public AddDescriptionAdapter(Activity mContext) {
        super(mContext);
    }

    /**
     * After the base class stores the list, the content of each text block is recorded at its
     * index, e.g. [text "a", image, text "b"] gives {0:"a", 2:"b"}. The map is not cleared here,
     * so an index the new list does not fill with text keeps any earlier entry.
     */
    public void setDataList(List<EventDetails> list) {
        super.setDataList(list);

        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                EventDetails item = mList.get(i);
                if (item.getType().equalsIgnoreCase(String.valueOf(DESCRIPTION_TAG_TEXT))) {
                    item.setContext(item.getContext());
                    hashMap.put(i,item.getContext());
                }
            }
        }
    }

    @Override
    public int getRootResource() {
        return R.layout.item_add_description;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, ListBaseAdapter<EventDetails>.BaseViewHolder viewHolder) {
        m_etDescriptionText = viewHolder.getView(R.id.et_description_text);
        m_ivDescriptionImg = viewHolder.getView(R.id.iv_description_img);
        m_tvDescriptionAddPic = viewHolder.getView(R.id.tv_description_addPic);
        m_tvDescriptionAddText = viewHolder.getView(R.id.tv_description_addText);
        m_tvDescriptionDelete = viewHolder.getView(R.id.tv_description_delete);


        // The default size is reset on every bind so a recycled row starts from this size rather
        // than the previous bitmap's; an image block with a decodable bitmap replaces it below.
        m_ivDescriptionImg.setDefaultWH(557, 436);

        final EventDetails item = mList.get(position);


        if (item != null) {
            if (item.getType().equalsIgnoreCase(String.valueOf(DESCRIPTION_TAG_TEXT))) {
                m_etDescriptionText.setVisibility(View.VISIBLE);
                m_ivDescriptionImg.setVisibility(View.GONE);
                // For text blocks, focus is requested and the soft keyboard is shown 200 ms after
                // binding, in a runnable posted to the edit text rather than run straight away.
                m_etDescriptionText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        m_etDescriptionText.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) m_etDescriptionText.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(m_etDescriptionText, 0);
                    }

                }, 200L);

            } else if (item.getType().equalsIgnoreCase(String.valueOf(DESCRIPTION_TAG_IMAGE))) {
                m_etDescriptionText.setVisibility(View.GONE);
                m_ivDescriptionImg.setVisibility(View.VISIBLE);
                // The size and bitmap are set only when the content is non-empty and decodes to a
                // bitmap with positive width and height; otherwise the image view keeps whatever
                // it showed before.
                if (!TextUtils.isEmpty(item.getContext())) {
                    Bitmap bitmap = BitmapUtils.base64ToBitmap(item.getContext());
                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        m_ivDescriptionImg.setDefaultWH(bitmap.getWidth(), bitmap.getHeight());
                        m_ivDescriptionImg.setImageBitmap(bitmap);
                    }
                }
            }
        }
        // The watcher of each bind replaces the one of the previous bind of this view, so an edit
        // only updates the item and position currently bound.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text on a text block is stored into the item and the map.
                // Clearing the field, or any edit on a non-text row, shows a toast instead, so the
                // item keeps its last non-empty text.
                if (item != null && item.getType().equalsIgnoreCase(String.valueOf(DESCRIPTION_TAG_TEXT)) && !TextUtils.isEmpty(editable)) {
                    item.setContext(editable.toString());
                    hashMap.put(position,editable.toString());
                } else {
                    ToastUtils.toast("请输入文字");
                }
             }
        };
        replaceTextWatcher(m_etDescriptionText, watcher);

        // Image and delete taps pass the bound item to the listener; the two add buttons below
        // pass the row position instead.
        m_ivDescriptionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && item != null) {
                    mListener.onImageClick(item);
                }
            }
        });

        m_tvDescriptionAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAddPicClick(position);
                }
            }
        });

        m_tvDescriptionAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAddTextClick(position);
                }
            }
        });

        m_tvDescriptionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && item != null) {
                    mListener.onDeleteClick(item);
                }
            }
        });


        // Restores cached text when the item already has content; the setText call also
        // triggers the watcher added above. Otherwise the field shows the item's own content.
        if (!TextUtils.isEmpty(item != null ? item.getContext() : null) && hashMap.get(position) != null) {
            m_etDescriptionText.setText(hashMap.get(position));
        } else {
            m_etDescriptionText.removeTextChangedListener(watcher);
            m_etDescriptionText.setText(item != null ? item.getContext() : null);
            m_etDescriptionText.addTextChangedListener(watcher);
        }
        return convertView;
      }



    /**
     * Callbacks for the four row taps; the caller gets the EventDetails for image and delete taps
     * and the list index for add-picture and add-text taps.
     */
    public interface DescriptionContentListener {
        void onImageClick(EventDetails item);

        void onAddPicClick(int position);

        void onAddTextClick(int position);

        void onDeleteClick(EventDetails item);
    }

}
