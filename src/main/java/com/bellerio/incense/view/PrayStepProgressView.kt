/*
 * A four-step progress indicator inflated from a layout. setCurrentStep selects step views 1
 * through step+1 and the dividers that lead into them, and clears the rest. Their selected-state
 * styling then shows how far the flow has got.
 */
package com.bellerio.incense.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bellerio.R

class PrayStepProgressView : LinearLayout {

    /**
     * Step 1 has no divider; divider N sits before step N and is always selected together with it.
     */
    private val mStepView1: TextView
    private val mStepView2: TextView
    private val mDivideView2: View
    private val mStepView3: TextView
    private val mDivideView3: View
    private val mStepView4: TextView
    private val mDivideView4: View

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Attaching to this makes the layout's children part of this LinearLayout, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.pray_step_progress_layout, this)
        mStepView1 = findViewById(R.id.tv_pray_step_1)
        mStepView2 = findViewById(R.id.tv_pray_step_2)
        mDivideView2 = findViewById(R.id.v_pray_step_divide_2)
        mStepView3 = findViewById(R.id.tv_pray_step_3)
        mDivideView3 = findViewById(R.id.v_pray_step_divide_3)
        mStepView4 = findViewById(R.id.tv_pray_step_4)
        mDivideView4 = findViewById(R.id.v_pray_step_divide_4)
    }

    /**
     * @param step 从0开始
     */
    fun setCurrentStep(step: Int) {
        // For example, step 2 selects steps 1 to 3 and dividers 2 and 3, and clears step 4 and
        // divider 4. Values outside 0 to 3 match no branch, so the previous selection stays as it
        // was.
        when (step) {
            0 -> {
                mStepView1.isSelected = true
                mStepView2.isSelected = false
                mDivideView2.isSelected = false
                mStepView3.isSelected = false
                mDivideView3.isSelected = false
                mStepView4.isSelected = false
                mDivideView4.isSelected = false
            }
            1 -> {
                mStepView1.isSelected = true
                mStepView2.isSelected = true
                mDivideView2.isSelected = true
                mStepView3.isSelected = false
                mDivideView3.isSelected = false
                mStepView4.isSelected = false
                mDivideView4.isSelected = false
            }
            2 -> {
                mStepView1.isSelected = true
                mStepView2.isSelected = true
                mDivideView2.isSelected = true
                mStepView3.isSelected = true
                mDivideView3.isSelected = true
                mStepView4.isSelected = false
                mDivideView4.isSelected = false
            }
            3 -> {
                mStepView1.isSelected = true
                mStepView2.isSelected = true
                mDivideView2.isSelected = true
                mStepView3.isSelected = true
                mDivideView3.isSelected = true
                mStepView4.isSelected = true
                mDivideView4.isSelected = true
            }
        }
    }

}
