/*
 * A compound view that pairs a title label with a SeekBar and minus and plus image buttons. The
 * constructor inflates the layout, makes each button move the bar by `step`, and registers the
 * view as the bar's own change listener. Every progress change, whether from dragging, a button or
 * a setter, then refreshes the cached `progress` and is passed on to the optional outer listener.
 * Button clicks also report the value they set through OnBtnChangeListener. Both buttons clamp to
 * the bar's min and max.
 */
package com.example.huayitms.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.utils.NoDoubleClickListener;

/**
 * 滑动滚动条
 */
public class SeekBarView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private TextView text;
    private ImageView decrease;
    private ImageView increase;
    private SeekBar seekbar;
    private OnSeekBarChangeListener listener;
    private OnBtnChangeListener btnListener;
    /**
     * Amount one button click moves the bar; it defaults to 1 until setStep is called.
     */
    private int step = 1;
    /**
     * Cached copy of the bar's value, written only in onProgressChanged; the button handlers read
     * it to work out the next value.
     */
    private int progress;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_seekbar, this);
        text = findViewById(R.id.text);
        decrease = findViewById(R.id.decrease);
        increase = findViewById(R.id.increase);
        seekbar = findViewById(R.id.seekbar);

        decrease.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // At the minimum, a click only shows a toast and changes nothing.
                if (progress == seekbar.getMin()) {
                    Toast.makeText(MyApplication.getContext(), "已到达最小值", Toast.LENGTH_SHORT).show();
                } else if (progress - seekbar.getMin() < step) {
                    seekbar.setProgress(seekbar.getMin());
                    if (btnListener != null) {
                        btnListener.onChange(seekbar.getMin());
                    }
                } else {
                    // Full step down, e.g. progress 10 with step 5 gives 5; setProgress fires
                    // onProgressChanged, which refreshes the cache before btnListener runs.
                    int wProgress = progress - step;
                    seekbar.setProgress(wProgress);
                    if (btnListener != null) {
                        btnListener.onChange(wProgress);
                    }
                }
            }
        });

        increase.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (progress == seekbar.getMax()) {
                    Toast.makeText(MyApplication.getContext(), "已到达最大值", Toast.LENGTH_SHORT).show();
                } else if (progress + step > seekbar.getMax()) {
                    seekbar.setProgress(seekbar.getMax());
                    if (btnListener != null) {
                        btnListener.onChange(seekbar.getMax());
                    }
                } else {
                    int wProgress = progress + step;
                    seekbar.setProgress(wProgress);
                    if (btnListener != null) {
                        btnListener.onChange(wProgress);
                    }
                }
            }
        });

        // The listener is attached before the cache is seeded, so any later change is tracked and
        // the cache starts from the layout's initial value.
        seekbar.setOnSeekBarChangeListener(this);
        progress = seekbar.getProgress();
    }


    /**
     * 设置标题
     */
    public void setTitle(String title) {
        text.setText(title);
    }

    /**
     * 设置初始当前值
     */
    public void setSeekbarProgress(int progress) {
        // Goes through onProgressChanged, so the cache and the outer listener update, but
        // btnListener is not called.
        seekbar.setProgress(progress);
    }

    /**
     * 设置滑动条最小值
     */
    public void setSeekbarMin(int progress) {
        seekbar.setMin(progress);
    }

    /**
     * 设置滑动条最大值
     */
    public void setSeekbarMax(int progress) {
        seekbar.setMax(progress);
    }

    /**
     * 设置滑动条拖不动
     */
    public void setClickableFalse() {
        // Only the bar is disabled; the plus and minus buttons keep their click handlers.
        seekbar.setEnabled(false);
        seekbar.setClickable(false);
    }

    /**
     * 滚动条改变监听
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 加、减号点击监听
     */
    public interface OnBtnChangeListener {
        /**
         * Receives the progress value a button click has just set.
         */
        void onChange(int position);
    }

    public void setOnBtnChangeListener(OnBtnChangeListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * 设置滑动条改变步长
     */
    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
        // The cache is written after forwarding, so during the outer callback `this.progress`
        // still holds the previous value.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
