package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The refresh layout's plain load-more footer (arrow, progress and the srl_footer_* texts) in the
 * lists of messages and questions.
 */
public class ClassicFooter extends ClassicsFooter {

    public ClassicFooter(Context context) {
        super(context);
    }

    public ClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text shown when loading more finishes (ClassicsFooter's mTextFinish), set before
     * finishLoadMore.
     */
    public void setFinishText(String text) {
        // Only the stored field changes and nothing is redrawn here. Null is stored as it is.
        mTextFinish = text;
    }
}
