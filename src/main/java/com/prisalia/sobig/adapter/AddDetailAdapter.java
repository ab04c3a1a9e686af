/*
 * Binds rows of two editable fields, a type and a content, directly onto each EventDetails, so
 * every edit writes the field's text back into the item. A delete icon hands the item to an
 * OnItemClickListener. The fields are filled from the item after their watchers are attached, so
 * those setText calls also run the watchers and write the same values back.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.EventDetails;

public class AddDetailAdapter extends ListBaseAdapter<EventDetails> {
    /**
     * The view fields are reassigned on every bind and refer to the row bound last.
     */
    private EditText m_etDetailType;
    private EditText m_etDetailCon;
    private ImageView m_ivDelete;
    private OnItemClickListener mItemClickListener;
    public  void setItemClickListener(OnItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }
    public AddDetailAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.layout_huodong_xiangqing;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, ListBaseAdapter<EventDetails>.BaseViewHolder viewHolder) {

        final EventDetails item = mList.get(position);
        m_etDetailType = (EditText)viewHolder.getView(R.id.et_detail_tye);
        m_etDetailCon = (EditText)viewHolder.getView(R.id.et_detail_con);
        m_ivDelete = (ImageView)viewHolder.getView(R.id.iv_detail_delete);

        // Each watcher replaces the one of the previous bind, so a recycled row only writes into the
        // item it shows now.
        TextWatcher typeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // String.valueOf turns the Editable into a plain String, so the item stores a
                // snapshot rather than the live editable buffer.
                item.setType(String.valueOf(s));
            }
        };
        replaceTextWatcher(m_etDetailType, typeWatcher);
        TextWatcher conWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContext(String.valueOf(s));
            }
        };
        replaceTextWatcher(m_etDetailCon, conWatcher);
        m_ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onDelete(item);
                }
            }
        });

        // Content is set before type; each call runs its own watcher, which writes back the value
        // it was given.
        if(item!=null){
                m_etDetailCon.setText(item.getContext());
                m_etDetailType.setText(item.getType());
        }
        // Focus is requested on every bind, so the type field of whichever row is bound last takes
        // it.
        m_etDetailType.requestFocus();
        return convertView;
    }

    /**
     * Single callback for the delete icon, receiving the row's EventDetails.
     */
    public interface OnItemClickListener{
        void onDelete(EventDetails item);
    }
}
