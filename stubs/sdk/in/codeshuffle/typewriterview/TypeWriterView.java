// Stand-in for the codeshuffle TypeWriterView: a TextView that types a text letter by letter with
// a Handler. No typing sound here (setWithMusic is accepted and ignored).
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            index++;
            typing = true;
            setText(fullText.subSequence(0, index));
            typing = false;
            if (index < fullText.length()) handler.postDelayed(this, delay);
        }
    };
    private CharSequence fullText = "";
    private int index;
    private int delay = 100;
    private boolean typing;
    private boolean withMusic;

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Milliseconds between two letters. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Kept for the callers; this stand-in never plays a typing sound. */
    public void setWithMusic(boolean withMusic) {
        this.withMusic = withMusic;
    }

    /** Clears the view and types the text one letter per delay. */
    public void animateText(String text) {
        removeAnimation();
        fullText = text == null ? "" : text;
        index = 0;
        setText("");
        if (fullText.length() > 0) handler.postDelayed(typeNext, delay);
    }

    /** Stops typing; what was typed so far stays. */
    public void removeAnimation() {
        handler.removeCallbacks(typeNext);
    }

    /** Any text set from outside (e.g. a recycled row) stops a running animation. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!typing && handler != null) handler.removeCallbacks(typeNext);
        super.setText(text, type);
    }
}
