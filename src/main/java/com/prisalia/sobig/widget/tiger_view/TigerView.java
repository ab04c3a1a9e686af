/*
 * Runs an eight-cell prize wheel: a center tap starts a background thread that advances jumpNum
 * once per sleep and posts messages to handler, which lights cell jumpNum % 8 on the UI thread.
 * The spin stays open-ended until setResult sets a target a few laps ahead or stop ends it; the
 * STOP message then lights the result cell and calls onFinish. jumpNum, lastTime, result and
 * currentStatus are shared by both threads. rotaryList must be set before any cell is drawn,
 * selected or spun, and hold at most eight entries, since its size indexes viewList.
 */
package com.prisalia.sobig.widget.tiger_view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ActionMainInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 老虎机
 */
public class TigerView extends LinearLayout {
    /**
     * Used as lastTime while no result is known, so the spin loop keeps going until setResult or
     * stop lowers it.
     */
    private final int schedule = Integer.MAX_VALUE;
    /**
     * The UI thread sets this when a spin starts and the spin thread resets it when the spin ends;
     * it is volatile so each thread sees the other's write.
     */
    private volatile int currentStatus = STOP;
    private static final int STOP = 0;// 停止
    public static final int START = 1;// 开始
    public static final int RUNNING = 2;// 正在执行
    private static final int SPEED_1 = 100;
    private static final int SPEED_2 = 200;
    private static final int SPEED_3 = 300;
    private static final int SPEED_4 = 600;

    private static final int SPEED_6 = 800;
    private Context mContext = null;
    private Handler mHandler;
    private AnimationChangeListener animationChangeListener;
    /**
     * Index into rotaryList and viewList of the cell lit when a spin ends; stays 1 until setResult
     * finds a match.
     */
    private int result = 1;
    /**
     * The jumpNum value at which the spin thread leaves its loop; written on the UI thread and
     * reread by the spin thread on every step.
     */
    private int lastTime = 0;
    private int currentSpeed = SPEED_1;
    /**
     * Steps taken in the current spin, reset to 0 at each start; the lit cell is jumpNum % 8.
     */
    private int jumpNum = 0;
    private boolean isEnable = true;
    private boolean isNormalStop = true;
    private String goodsName = "";
    private MyClickListener myClickListener;
    private ImageView tgv1, tgv2, tgv3, tgv4, tgv5, tgv6, tgv7, tgv8;
    private Button tgvCenterBtn;
    private ImageView tgvCenter;
    private OnItemClickListener onItemClickListener;


    private ImageView[] viewList;
    private List<ActionMainInfo.RotaryListEntity> rotaryList;

    public TigerView(Context context) {
        super(context);
        mContext = context;
        // The handler field initializer has already run before this body, so mHandler is not null
        // here.
        mHandler = handler;
        animationChangeListener = new AnimationChangeListener();
        myClickListener = new MyClickListener();
    }

    public TigerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = handler;
        animationChangeListener = new AnimationChangeListener();
        myClickListener = new MyClickListener();

        int width;
        int height;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Sizes the view to a square of the smaller screen side, e.g. a 1080x1920 display gives
        // 1080x1080; the inflated children are looked up later in onFinishInflate.
        int sWidth = wm.getDefaultDisplay().getWidth();
        int sHeight = wm.getDefaultDisplay().getHeight();
        if (sWidth < sHeight) {
            width = height = sWidth;
        } else {
            width = height = sHeight;
        }
        LayoutInflater.from(context).inflate(R.layout.tiger_view, this);
        LayoutParams params = new LayoutParams(width, height);
        setLayoutParams(params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tgv1 = (ImageView) findViewById(R.id.tgv1);
        tgv2 = (ImageView) findViewById(R.id.tgv2);
        tgv3 = (ImageView) findViewById(R.id.tgv3);
        tgv4 = (ImageView) findViewById(R.id.tgv4);
        tgv5 = (ImageView) findViewById(R.id.tgv5);
        tgv6 = (ImageView) findViewById(R.id.tgv6);
        tgv7 = (ImageView) findViewById(R.id.tgv7);
        tgv8 = (ImageView) findViewById(R.id.tgv8);
        tgvCenter = (ImageView) findViewById(R.id.tgv_center_img);
        tgvCenterBtn = (Button) findViewById(R.id.tgv_center_btn);

        // This order fixes the index used everywhere: tgv1 is 0 through tgv8 is 7, the same
        // indices MyClickListener reports.
        viewList = new ImageView[]{tgv1, tgv2, tgv3, tgv4, tgv5, tgv6,
                tgv7, tgv8};

        tgvCenterBtn.setOnClickListener(myClickListener);
        for (View v : viewList) {
            v.setOnClickListener(myClickListener);
        }
    }

    /**
     * 设置获奖的物品
     *
     * @param goodsId
     * @param goodsName
     */
    public void setResult(String goodsId, String goodsName) {
        this.goodsName = goodsName;
        // With no break, the last entry whose id equals goodsId wins; with no match, result keeps
        // its previous value.
        for (int i = 0; i < rotaryList.size(); i++) {
            if (rotaryList.get(i).getId().equals(goodsId)) {
                result = i;
            }
        }
        // 在当前圈数基础上再转三圈后停在中奖位置
        int hasJumpedLoop = jumpNum / 8;
        // Example: jumpNum 13 and result 5 give hasJumpedLoop 1 and lastTime (1+3)*8+5 = 37, so
        // the loop stops at step 37 and 37 % 8 = 5 is lit.
        lastTime = (hasJumpedLoop + 3) * 8 + result;
    }

    public void stop() {
        // With lastTime 0 the loop check fails next time round, so the spin ends after the current
        // sleep and the STOP message lights whatever result holds.
        lastTime = STOP;
        isNormalStop = false;
    }

    public void setSelectedItem(int position) {
        for (int i = 0; i < rotaryList.size(); i++) {
            viewList[i].setSelected(false);
        }
        // Wraps the step count onto a cell, e.g. position 37 selects cell 5.
        int select = position % 8;
        viewList[select].setSelected(true);
    }

    public void initNormalImage() {
        for (int i = 0; i < rotaryList.size(); i++) {
            ImageLoaderUtils.getInstance().getRoundedImage(viewList[i],
                    rotaryList.get(i).getImage(), R.drawable.test, 14);
            viewList[i].setSelected(false);
        }
    }

    /**
     * Reads the center image's enabled flag, not the isEnable field that gates spins.
     */
    public boolean isEnable() {
        return tgvCenter.isEnabled();
    }

    public void initContent(int shareBonusNum, int shareNum,
                            List<ActionMainInfo.RotaryListEntity> rotaryList) {
        setUnusedNum(shareBonusNum);
        setRotaryList(rotaryList);
    }

    /**
     * Counts of zero or below show 0 and block spins; both center views are selected exactly when
     * no draws remain.
     */
    public void setUnusedNum(int unusedNum) {
        if (unusedNum > 0) {
            isEnable = true;
            tgvCenterBtn.setText("抽奖次数" + unusedNum + "次");
        } else {
            isEnable = false;
            tgvCenterBtn.setText("抽奖次数" + "0次");
        }
        tgvCenter.setSelected(!isEnable);
        tgvCenterBtn.setSelected(!isEnable);
    }

    public void setRotaryList(List<ActionMainInfo.RotaryListEntity> rotaryList) {
        this.rotaryList = rotaryList;
        initNormalImage();
    }

    private void setSpeed() {
        // Thresholds count from schedule, not lastTime: 100 ms per step until 24 steps below
        // Integer.MAX_VALUE, then 200 ms, then 300 ms in the last 8.
        if (jumpNum < schedule - 24) {
            currentSpeed = SPEED_1;
        } else if (jumpNum < schedule - 8) {
            currentSpeed = SPEED_2;
        } else if (jumpNum < Integer.MAX_VALUE) {
            currentSpeed = SPEED_3;
        } else {
            currentSpeed = SPEED_6;
        }
    }

    // 动画状态变化监听器接口
    public void setOnAnimationChangeListener(
            AnimationChangeListener animationChangeListener) {
        if (animationChangeListener == null)// 如果用户没有设置事件监听接口，则提供一个默认实现
            this.animationChangeListener = new AnimationChangeListener();
        else
            this.animationChangeListener = animationChangeListener;
    }

    /**
     * Built with the no-argument constructor, it delivers on the looper of the thread that
     * constructs the view, so listener callbacks and selection changes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START) {
                animationChangeListener.onStart();
            } else if (msg.what == RUNNING) {
                // Uses jumpNum as it is when the message is handled, which may be past the step
                // that posted it.
                setSelectedItem(jumpNum);
                animationChangeListener.onRunning();
            } else if (msg.what == STOP) {
                // Lights result whatever cell the steps ended on, which can differ after stop.
                for (int i = 0; i < rotaryList.size(); i++) {
                    viewList[i].setSelected(false);
                }
                viewList[result].setSelected(true);
                animationChangeListener.onFinish(isNormalStop, goodsName);
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    class MyClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Each cell id maps to its viewList index (tgvN gives N-1); cell taps do nothing
            // without a listener.
            switch (v.getId()) {
                case R.id.tgv1:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(0);
                    }
                    break;

                case R.id.tgv2:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(1);
                    }
                    break;

                case R.id.tgv3:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(2);
                    }
                    break;

                case R.id.tgv8:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(7);
                    }
                    break;

                case R.id.tgv_center_btn:
                    onCenterClick();
                    break;

                case R.id.tgv4:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(3);
                    }
                    break;

                case R.id.tgv7:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(6);
                    }
                    break;

                case R.id.tgv6:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(5);
                    }
                    break;

                case R.id.tgv5:
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(4);
                    }
                    break;
            }
        }
    }

    private void onCenterClick() {
        // The listener hears every center tap, before the user, draw-count and running checks.
        if (onItemClickListener != null) {
            onItemClickListener.onCenterClick();
        }
        if (User.getLocationUser() == null) {
            return;
        }

        if (isEnable&& currentStatus == STOP) {
            // Fresh counters and an open-ended target for the new spin; RUNNING is set here on the
            // UI thread, before the thread starts.
            lastTime = schedule;
            jumpNum = 0;
            currentSpeed = SPEED_1;
            isNormalStop = true;
            currentStatus = RUNNING;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = START;
                    mHandler.sendMessage(message);
                    // The status is already RUNNING from the click, so a quick second click
                    // fails the STOP check and starts no second spin thread.
                    currentStatus = RUNNING;
                    // The sleep comes before the RUNNING message, so each cell stays lit about
                    // currentSpeed ms; an interrupt is only logged and the loop goes on.
                    while (jumpNum < lastTime) {
                        jumpNum++;
                        setSpeed();
                        try {
                            Thread.sleep(currentSpeed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message2 = new Message();
                        message2.what = RUNNING;
                        mHandler.sendMessage(message2);
                    }
                    // Status returns to STOP before the STOP message is posted, so a new spin may
                    // start as soon as the loop ends.
                    currentStatus = STOP;
                    Message message3 = new Message();
                    message3.what = STOP;
                    mHandler.sendMessage(message3);
                }
            }).start();

        }
    }
}
