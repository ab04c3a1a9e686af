/*
 * Shows a list whose header is a user profile card with a background image that stretches downward
 * while the list is pulled and springs back afterwards. The background bitmap comes from a styled
 * resource id or from setImageId or setImageBitmap. initHead fits it to the screen width with an
 * image matrix, sizes and adds the header, and routes its taps to OnEditInfoListener. onTouchEvent
 * arms a drag only while the image top is on screen and rescales the header size and matrix as the
 * finger moves down. On release it posts BACK_SCALE, and the handler shrinks the stretch every 20
 * ms until it restores the saved default matrix.
 */
package com.prisalia.sobig.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;

public class ZoomXListView extends ListView
{
    private static final String TAG = "ZoomXListView";
    private Context mContext;
    private int mImageId;
    /**
     * initHead scales the bitmap so that its width matches this value.
     */
    private int displayWidth; // 用来记录屏幕的宽度

    private WrapHeightImageView imageView;

    private ImageView m_ivUserAva;
    private TextView m_tvSign;
    private ImageView m_ivMark;
    private TextView m_tvUserName;
    private RatingBar m_rbGrade;

    private View headerView;
    /**
     * Becomes true once initHead has added the header; until then onTouchEvent passes every event
     * to ListView and the image setters have no old header to remove.
     */
    private boolean isHaveHead = false;

    /**
     * Downward drag distance in pixels from the last move that stretched the header; the handler
     * derives each return frame from it and shrinks it until it reaches zero or below.
     */
    private float scaleY = 0;
    /**
     * True while BACK_SCALE frames are still being posted; an ACTION_DOWN during that time does
     * not arm a drag.
     */
    private boolean isBacking = false;

    /**
     * Working matrix rebuilt for each drag or return frame before being applied to the image.
     */
    private Matrix matrix = new Matrix();
    /**
     * Snapshot of the image matrix at ACTION_DOWN; moves and return frames scale from it, so
     * factors do not compound.
     */
    private Matrix currentMatrix = new Matrix();
    /**
     * Fit-to-width matrix from initHead, restored exactly when the return animation ends.
     */
    private Matrix defaultMatrix = new Matrix();

    /**
     * Its width sets the fit ratio, and setUserInfo resizes downloaded backgrounds to its size.
     */
    private Bitmap mBitmap;

    /**
     * Kept so that initView, called from the constructors, can read the styled attribute.
     */
    private AttributeSet attrs;
    private OnEditInfoListener mOnEditInfoListener;

    /**
     * Without an attribute set, the styled resource id reads as 0, so no header exists until
     * setImageId or setImageBitmap is called.
     */
    public ZoomXListView(Context context)
    {
        super(context);
        mContext = context;
        initView();
    }

    public ZoomXListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        // Must be stored before initView runs, because initView reads it.
        this.attrs = attrs;
        initView();
    }

    public ZoomXListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        this.attrs = attrs;
        initView();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View v)
    {
        super.addHeaderView(v);
    }

    /**
     * Decodes the resource and rebuilds the header; the old header is removed first, so repeated
     * calls leave one header in the list.
     */
    public void setImageId(int id)
    {
        mImageId = id;
        mBitmap= BitmapFactory.decodeResource(getResources(), mImageId); // 读取图片
        if (isHaveHead)
        {
            this.removeHeaderView(headerView);
        }

        initHead();
    }

    /**
     * Same rebuild as setImageId with the bitmap supplied directly; initHead reads its width and
     * height, so the bitmap must not be null.
     */
    public void setImageBitmap(Bitmap bitmap)
    {
        mBitmap = bitmap;
        if (isHaveHead)
        {
            this.removeHeaderView(headerView);
        }
        initHead();
    }

    private void initView()
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm); // 获取属性
        // Read before initHead runs below, because initHead divides it by the bitmap width.
        displayWidth = dm.widthPixels; // 获取宽度

        mHandler = new Handler(mCallback);

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ZoomXListView);
        // Index 0 is the first attribute of the ZoomXListView styleable; the default 0 means no
        // image was given, and no header is made here.
        mImageId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        if(mBitmap == null && mImageId != 0)
        {
            mBitmap = BitmapFactory.decodeResource(getResources(), mImageId); // 读取图片
            initHead();
        }

    }

    /**
     * Inflates a new header on every call and repoints all view fields at it, so user data shown
     * earlier must be set again after a rebuild.
     */
    private void initHead()
    {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_user_center, null);
        imageView = (WrapHeightImageView) headerView.findViewById(R.id.imageView);
        m_ivUserAva = (ImageView) headerView.findViewById(R.id.iv_userCenter_avatar);
        m_tvSign = (TextView) headerView.findViewById(R.id.tv_userCenter_sign);
        m_ivMark = (ImageView) headerView.findViewById(R.id.iv_mine_mark);
        m_tvUserName = (TextView) headerView.findViewById(R.id.tv_userCenter_userName);
        m_rbGrade = (RatingBar) headerView.findViewById(R.id.rb_userCenter_grade);

        m_ivUserAva.setOnClickListener(mOnClickListener);
        imageView.setOnClickListener(mOnClickListener);
        m_tvUserName.setOnClickListener(mOnClickListener);
        m_tvSign.setOnClickListener(mOnClickListener);

        // For a 1080 px screen and a 540 x 300 bitmap, ratio is 2, so the image is drawn at 1080 x
        // 600 and the header is sized to match.
        float ratio=(float) displayWidth / (float) mBitmap.getWidth();
        matrix.setScale(ratio, ratio, 0, 0); // 产生缩放效果
        imageView.setImageMatrix(matrix); // 在缩放的基础上生成
        defaultMatrix.set(matrix);
        // Unstretched header size; every stretch factor in onTouchEvent and the handler is
        // relative to these values.
        imgHeight=mBitmap.getHeight()*ratio;
        imgWidth=mBitmap.getWidth()*ratio;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((int)imgWidth,(int)imgHeight);
        headerView.setLayoutParams(layoutParams);
        addHeaderView(headerView); // 加入到HeadView
        isHaveHead = true;
    }

    /**
     * Maps each clickable header view to its edit callback; taps do nothing while no listener is
     * set. The name and sign views are passed along so the callback can change their text.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.imageView:
                    if (mOnEditInfoListener != null) {
                        mOnEditInfoListener.onBackgroundEdit();
                    }
                    break;
                case  R.id.iv_userCenter_avatar:
                    if (mOnEditInfoListener != null) {
                        mOnEditInfoListener.onAvatarEdit();
                    }
                    break;
                case R.id.tv_userCenter_userName:
                     if (mOnEditInfoListener != null) {
                        mOnEditInfoListener.onUserNameEdit(m_tvUserName);
                    }
                    break;
                case R.id.tv_userCenter_sign:
                    if (mOnEditInfoListener != null) {
                        mOnEditInfoListener.onSignEdit(m_tvSign);
                    }
                    break;
            }
        }
    };

    private PointF startPoint = new PointF(); // 定义按下时的坐标
    private int mode = 0; // 图片所在layout控件的状态，将初始状态设置为0，即什么也没有做，即没有Touch控件
    private final int MODE_DRAG = 1; // 设置为拖动模式
    private float imgHeight;
    private float imgWidth;

    /**
     * Apart from ACTION_DOWN during a return animation, every event still reaches ListView after
     * the header handling, so the list keeps scrolling while the header stretches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superRefresh;

        if (!isHaveHead)
        {
            // 没有HeadView时直接交给ListView处理
            superRefresh=super.onTouchEvent(event);
        }
        else
        {
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {

                case MotionEvent.ACTION_DOWN:
                    // Sends the touch straight to ListView without arming a drag, so the running
                    // return frames are not disturbed.
                    if (isBacking)
                    {
                        superRefresh=super.onTouchEvent(event);
                        return superRefresh;
                    }
                    int[] location = new int[2];
                    imageView.getLocationInWindow(location);

                    // 判断ImageView是否在顶部
                    if (location[1] >= 0)
                    {
                        // The check above passes only when the image top is at or below the window
                        // top, that is, when the header is not scrolled partly away. The matrix
                        // and touch point at this moment are the base for every move.
                        mode = MODE_DRAG; // 设置拖动模式
                        currentMatrix.set(imageView.getImageMatrix());
                        startPoint.set(event.getX(), event.getY());
                    }
                    break;

                // Message 0 is BACK_SCALE. This case falls through into ACTION_POINTER_UP, so both
                // end the drag. The message is posted even without a stretch, and then the handler
                // only resets to the default size.
                case MotionEvent.ACTION_UP:

                    // 松手后开始回弹动画
                    mHandler.sendEmptyMessage(0);

                case MotionEvent.ACTION_POINTER_UP:

                    mode = 0;

                    break;
                case MotionEvent.ACTION_MOVE: // 正在移动的时候
                    if (mode == MODE_DRAG)
                    {
                        float dx = event.getX() - startPoint.x; // 得到xy坐标的增量
                        float dy = event.getY() - startPoint.y;

                        // This condition reduces to dy > imgHeight: with a 600 px header, moves
                        // past 600 px are ignored, which caps the factor at 1.5.
                        if(imgHeight + dy / 2 > 1.5 * imgHeight )
                        {
                            break;
                        }

                        matrix.set(currentMatrix);

                        // Half the finger travel is added to the height: dy = 200 on a 600 px
                        // header gives s = 700 / 600 ≈ 1.167.
                        float s = (imgHeight+dy/2)/imgHeight;

                        // Upward moves change nothing, so scaleY keeps the last positive dy of the
                        // gesture.
                        if (dy > 0)
                        {

                            scaleY = dy;

                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((int)(imgWidth * s),(int)(imgHeight*s));
                            headerView.setLayoutParams(layoutParams);

                            // Scales only vertically, about the top edge, so the image grows
                            // downward by the same factor as the layout height.
                            matrix.postScale(1, s, imgWidth / 2, 0); // 产生缩放效果
                            imageView.setImageMatrix(matrix); // 在缩放的基础上生成
                            break;
                        }
                    }

                    break;
            }

            superRefresh=super.onTouchEvent(event);
        }
        return superRefresh;
    }

    private Handler mHandler;
    /**
     * Each BACK_SCALE message draws one frame of the return and reposts itself until scaleY falls
     * to zero or below.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case BACK_SCALE:

                    // Same formula as the move step, so the first frame matches the stretch at
                    // release.
                    float s = (scaleY/2+imgHeight)/imgHeight;

                    if(scaleY>0)
                    {
                        isBacking = true;

                        matrix.set(currentMatrix);
                        matrix.postScale(1, s, imgWidth / 2, 0); // 产生缩放效果
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((int)(imgWidth * s),(int)(imgHeight*s));
                        headerView.setLayoutParams(layoutParams);

                        imageView.setImageMatrix(matrix); // 在缩放的基础上生成

                        // Halving alone would only approach zero; subtracting 1 ends the loop.
                        // From 200 the values run 99, 48.5, 23.25, 10.625, 4.3125, 1.15625, -0.42,
                        // so seven shrinking frames come before the reset.
                        scaleY = scaleY/2 -1;

                        mHandler.sendEmptyMessageDelayed(BACK_SCALE, 20);
                    }
                    else
                    {
                        // The last frame restores the exact fitted size and matrix, which removes
                        // any rounding left by the int layout sizes.
                        scaleY = 0;
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((int)imgWidth,(int)imgHeight);
                        headerView.setLayoutParams(layoutParams);

                        matrix.set(defaultMatrix);
                        imageView.setImageMatrix(matrix); // 在缩放的基础上生成

                        isBacking=false;
                    }

                    break;
            }
            return false;
        }
    };
    private final static int BACK_SCALE=0;

    /**
     * Before a header exists the avatar view is null and the call does nothing; a null or empty
     * URL shows the bundled default avatar.
     */
    public void setUserAvatar(String avatar)
    {
        if (m_ivUserAva != null)
        {
            if(!TextUtils.isEmpty(avatar))
            {
                ImageLoaderUtils.getInstance().getAvatar(m_ivUserAva, avatar);
            }
            else
            {
                m_ivUserAva.setImageResource(R.drawable.icon_avatar_default);
            }
        }
    }

    /**
     * A null or empty URL falls back to the bundled background; nothing happens before the header
     * exists.
     */
    public void setUserBackground(String avatar)
    {
        if (imageView != null)
        {
            if(!TextUtils.isEmpty(avatar))
            {
                ImageLoaderUtils.getInstance().getImage(imageView, avatar);
            }
            else
            {
                imageView.setImageResource(R.drawable.bg_user_center);
            }
        }
    }

    /**
     * Type 0 hides both the mark and the rating bar. Types 1 and 2 pick the mark image, and any
     * other non-zero type shows the mark with the image it already had.
     */
    public void setUserInfo(boolean isSelf, String userName, String userSign, String userAvatar,
                            String userBackground, float userGrade, int mUserType)
    {
        if (m_ivMark != null)
        {
            if (mUserType == 1)
            {
                m_ivMark.setImageResource(R.drawable.icon_mark_daren);
            }
            else if (mUserType == 2)
            {
                m_ivMark.setImageResource(R.drawable.icon_company_mark);
            }

            m_ivMark.setVisibility(mUserType!=0 ? View.VISIBLE : View.GONE);

        }

        if (m_tvUserName != null)
        {
            m_tvUserName.setText(userName);
        }

        if (m_tvSign != null)
        {
            m_tvSign.setText(userSign);
        }

        if (m_rbGrade != null)
        {
            m_rbGrade.setRating(userGrade);
            m_rbGrade.setVisibility(mUserType == 0 ? View.GONE : View.VISIBLE);
        }

        if (m_ivUserAva != null)
        {
            if(!TextUtils.isEmpty(userAvatar))
            {
                ImageLoaderUtils.getInstance().getAvatar(m_ivUserAva, userAvatar);
            }
            else
            {
                m_ivUserAva.setImageResource(R.drawable.icon_avatar_default);
            }
        }

        if (imageView != null)
        {
            if(!TextUtils.isEmpty(userBackground))
            {
                ImageLoaderUtils.getInstance().getImageWithListener(imageView, userBackground,
                        new SimpleImageLoadingListener(){
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // Only a decoded bitmap with positive width and height replaces
                                // the header image.
                                if (loadedImage != null && loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0)
                                {
                                    LogUtils.d(TAG, String.format("width %d height %d", loadedImage.getWidth(), loadedImage.getHeight()));
                                    // The loaded background is resized to the initial bitmap size
                                    // so that the image matrix fits it to the header area.
                                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage, mBitmap.getWidth(), mBitmap.getHeight(), true);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }

                        });

            }
            else
            {
                imageView.setImageResource(R.drawable.bg_user_center);
            }
        }
    }

    public void setOnEditInfoListener(OnEditInfoListener listener)
    {
        mOnEditInfoListener = listener;
    }

    /**
     * Sets the bitmap as given, not resized; the matrix fitted to mBitmap's width still applies,
     * so a bitmap of another width is drawn at that scale.
     */
    public void setBackgroundBitmap(Bitmap bitmap)
    {
        if (imageView != null)
        {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setAvatarBitmap(Bitmap bitmap)
    {
        if (m_ivUserAva != null)
        {
            m_ivUserAva.setImageBitmap(bitmap);
        }
    }

    /**
     * Callbacks for taps on the header's background, avatar, user name and signature, dispatched
     * by mOnClickListener.
     */
    public interface OnEditInfoListener
    {
        public void onAvatarEdit();
        public void onBackgroundEdit();
        public void onUserNameEdit(TextView textView);
        public void onSignEdit(TextView textView);
    }

}
