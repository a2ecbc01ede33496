/*
 * Draws a compass image with four circular god labels set around its rim and reports when the
 * selected god has stayed under a fixed pointer for two seconds. setGodsDirection stores which of
 * eight directions each god occupies and requests layout. onMeasure then derives every size, the
 * eight direction start points, each god's circle center and its hit Rect, and onLayout places the
 * children by index. setCompassRotation turns the view, keeps the labels upright, rotates the hit
 * Rects and timestamps entry into the selected god's Rect. A one-second CountDownTimer reads that
 * timestamp and calls OnGodPointedCallback, and the caller must call resetAnimationFlag afterwards
 * and cancelCountDownTimer when finished.
 */
package com.bellerio.compass.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * 指南针
 */
class CompassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The four god names are the keys of every when branch and the value passed to the callback.
     * Direction strings given to setGodsDirection must equal these constants exactly, because any
     * other direction falls back to the east start point.
     */
    companion object {
        /**
         * 财神
         */
        const val CAI_GOD: String = "财神"

        /**
         * 生门
         */
        const val SHENG_GOD: String = "生门"

        /**
         * 福神
         */
        const val FU_GOD: String = "福神"

        /**
         * 正东
         */
        const val EAST: String = "正东"

        /**
         * 东南
         */
        const val SOUTHEAST: String = "东南"

        /**
         * 正南
         */
        const val SOUTH: String = "正南"

        /**
         * 西南
         */
        const val SOUTHWEST: String = "西南"

        /**
         * 正西
         */
        const val WEST: String = "正西"

        /**
         * 西北
         */
        const val NORTHWEST: String = "西北"

        /**
         * 正北
         */
        const val NORTH: String = "正北"

        /**
         * 东北
         */
        const val NORTHEAST: String = "东北"

        /**
         * 喜神
         */
        const val XI_GOD: String = "喜神"
    }

    /**
     * Set once in init and used only to resolve the label strings.
     */
    private lateinit var mContext: Context

    /**
     * 指南针的大圆直径长度
     */
    private var mBigCircleDiameter: Int = 0

    /**
     * 神位的小圆半径
     */
    private var mSmallCircleRadius: Int = 0

    /**
     * 指南针的宽度和高度
     */
    private var mSize: Int = 0

    private lateinit var caiLabelView: CompassGodLabelView

    private lateinit var xiLabelView: CompassGodLabelView

    private lateinit var shengLabelView: CompassGodLabelView

    private lateinit var fuLabelView: CompassGodLabelView
    /**
     * 喜神的可点区域
     */
    private var xiRegion: Rect? = null
    /**
     * 财神的可点区域
     */
    private var caiRegion: Rect? = null
    /**
     * 生门的可点区域
     */
    private var shengRegion: Rect? = null
    /**
     * 福神的可点区域
     */
    private var fuRegion: Rect? = null
    /**
     * 最后一次在财神可点击区域的时间
     */
    private var lastInCaiRegionTime: Long = 0
    /**
     * 最后一次在喜神可点击区域的时间
     */
    private var lastInXiRegionTime: Long = 0
    /**
     * 最后一次在生门可点击区域的时间
     */
    private var lastInShengRegionTime: Long = 0
    /**
     * 最后一次在福神可点击区域的时间
     */
    private var lastInFuRegionTime: Long = 0
    /**
     * 喜神的提示指向动画是否在执行
     */
    private var isXiAnimationRunning: Boolean = false
    /**
     * 最后一次在几神区域
     */
    private var lastInRegionGodName: String? = null
    /**
     * 财神的提示指向动画是否在执行
     */
    private var isCaiAnimationRunning: Boolean = false
    /**
     * 指针的Y坐标
     */
    private var pointerY: Int = 0
    /**
     * 福神的提示指向动画是否在执行
     */
    private var isFuAnimationRunning: Boolean = false
    /**
     * 生门的提示指向动画是否在执行
     */
    private var isShengAnimationRunning: Boolean = false
    /**
     * 当前吉神所在方位数组
     * 依次表示喜神、财神、生门、福神所在方位
     */
    private var mGodsDirections: Array<String>? = null
    /**
     * 指针的X坐标
     */
    private var pointerX: Int = 0
    /**
     * 十字线的画笔
     */
    private lateinit var mDashPaint: Paint
    /**
     * 北方小圆圈的圆心坐标
     */
    private var northStartCoordinates: Pair<Int, Int>? = null
    /**
     * 福神小圆圈的圆心坐标
     */
    private var mFuCoordinates: Pair<Int, Int>? = null
    /**
     * 喜神小圆圈的圆心坐标
     */
    private var mXiCoordinates: Pair<Int, Int>? = null
    /**
     * 财神小圆圈的圆心坐标
     */
    private var mCaiCoordinates: Pair<Int, Int>? = null
    /**
     * 生门小圆圈的圆心坐标
     */
    private var mShengCoordinates: Pair<Int, Int>? = null
    /**
     * 东方小圆圈的圆心坐标
     */
    private var eastStartCoordinates: Pair<Int, Int>? = null
    /**
     * 东南方小圆圈的圆心坐标
     */
    private var eastSouthStartCoordinates: Pair<Int, Int>? = null
    /**
     * 西南方小圆圈的圆心坐标
     */
    private var westSouthStartCoordinates: Pair<Int, Int>? = null
    /**
     * 南方小圆圈的圆心坐标
     */
    private var southStartCoordinates: Pair<Int, Int>? = null
    /**
     * 西方小圆圈的圆心坐标
     */
    private var westStartCoordinates: Pair<Int, Int>? = null
    /**
     * 西北方小圆圈的圆心坐标
     */
    private var westNorthStartCoordinates: Pair<Int, Int>? = null
    /**
     * Called from the timer through checkShowGodPointed. When it is null the animation flag is
     * still set, so the same god is not reported again until resetAnimationFlag.
     */
    private var onGodPointedCallback: OnGodPointedCallback? = null
    /**
     * 东北方小圆圈的圆心坐标
     */
    private var eastNorthStartCoordinates: Pair<Int, Int>? = null
    /**
     * 罗盘已旋转的角度
     */
    private var mRotation: Float = 0.toFloat()

    /**
     * 是否尚未初始化标签View的参数
     */
    private var hasNotInitLabelView = true
    /**
     * 当前用户选择的吉神
     */
    private var currentSelectedGod: String = CAI_GOD
    /**
     * 喜神的背景类型
     * 分两种 default & selected
     */
    private var mXiBgType: String = "default"
    /**
     * 财神的背景类型
     * 分两种 default & selected
     */
    private var mCaiBgType: String = "default"

    /**
     * 生门的背景类型
     * 分两种 default & selected
     */
    private var mShengBgType: String = "default"
    /**
     * 福神的背景类型
     * 分两种 default & selected
     */
    private var mFuBgType: String = "default"

    /**
     * 给吉神分配小圆圈圆心坐标
     */
    private fun assignCoordinatesToGod(godName: String, coordinates: Pair<Int, Int>){
        // Names outside the four god constants are ignored, so that god gets no center and its
        // label is never laid out.
        when(godName){
            XI_GOD->{mXiCoordinates = coordinates}
            CAI_GOD->{mCaiCoordinates = coordinates}
            SHENG_GOD->{mShengCoordinates = coordinates}
            FU_GOD->{mFuCoordinates = coordinates}
        }
    }

    /**
     * 每秒检查是否已在选中吉神的可点区域停留足够久
     */
    private var countDownTimer = object : CountDownTimer(Long.MAX_VALUE,1000){
        // The duration is Long.MAX_VALUE, so the timer never reaches its end in practice and only
        // onTick matters.
        override fun onFinish() {

        }

        // Example: the pointer enters the selected cai region at t=10000. The tick at 11000 sees
        // 1000 ms and the tick at 12000 sees 2000 ms and fires. Ticks are not aligned to entry, so
        // the callback comes between two and three seconds after entry.
        override fun onTick(millisUntilFinished: Long) {
            // No god is being tracked, so none of the four checks can pass.
            if(TextUtils.isEmpty(lastInRegionGodName)){
                return
            }
            // A single reading is shared by all four checks so they compare against the same
            // instant.
            val currentTime = System.currentTimeMillis()
            /*当前在喜神区域的时间已超过2秒 显示提示指向动画*/
            if(checkShowGodPointed(XI_GOD,lastInXiRegionTime,isXiAnimationRunning,currentTime)){
                // Each check also requires the god to equal lastInRegionGodName, so at most one
                // check can pass per tick and the early returns only skip needless work.
                return
            }
            /*当前在财神区域的时间已超过2秒 显示提示指向动画*/
            if(checkShowGodPointed(CAI_GOD,lastInCaiRegionTime,isCaiAnimationRunning,currentTime)){
                return
            }
            /*当前在生门区域的时间已超过2秒 显示提示指向动画*/
            if(checkShowGodPointed(SHENG_GOD,lastInShengRegionTime,isShengAnimationRunning,currentTime)){
                return
            }
            /*当前在福神区域的时间已超过2秒 显示提示指向动画*/
            checkShowGodPointed(FU_GOD,lastInFuRegionTime,isFuAnimationRunning,currentTime)
        }
    }

    /**
     * This block runs after the property initializers above it, so countDownTimer already exists
     * when init starts it.
     */
    init {
        init(context)
    }

    /**
     * 给最后在某一神的可点区域的时间分配时间戳
     */
    private fun assignLastInARegionTimes(times: LongArray){
        // The array order is xi, cai, sheng, fu. Callers pass one nonzero entry so that only one
        // god's stay is being timed.
        lastInXiRegionTime = times[0]
        lastInCaiRegionTime = times[1]
        lastInShengRegionTime = times[2]
        lastInFuRegionTime = times[3]
    }

    /**
     * 计算正东 东南 正南 西南 正西 西北 正北 东北方位小圆圈的圆心坐标
     */
    private fun calcEightDirectionsStartCoordinates() {
        // The view is a square of side mSize, so this is the center of both the big circle and
        // every rotation.
        val currentCircleCenterCoordinates = Pair(mSize / 2, mSize / 2)
        //东方
        var eastRotaryCount = 0
        // The y term is subtracted because screen y grows downward, so the point sits 22.5° above
        // the positive x axis. Example with mSize 1000 and a 400 radius: x = 500 + 369.5 → 869 and
        // y = 500 − 153.1 → 346.
        val eastSmallCircleCenterCoordinates =
            Pair((currentCircleCenterCoordinates.first + (mBigCircleDiameter / 2 + mSmallCircleRadius * eastRotaryCount) * cos(
                Math.toRadians(22.5)
            )).toInt(),
                (currentCircleCenterCoordinates.second - (mBigCircleDiameter / 2 + mSmallCircleRadius * eastRotaryCount) * sin(
                    Math.toRadians(22.5)
                )).toInt())
        eastStartCoordinates = eastSmallCircleCenterCoordinates

        //东南方
        val eastSouthSmallCircleCenterCoordinates = calcADirectionStartCoordinates(eastStartCoordinates)
        eastSouthStartCoordinates = eastSouthSmallCircleCenterCoordinates

        //南方
        val southSmallCircleCenterCoordinates = calcADirectionStartCoordinates(eastSouthStartCoordinates)
        southStartCoordinates = southSmallCircleCenterCoordinates

        //西南方
        val westSouthSmallCircleCenterCoordinates = calcADirectionStartCoordinates(southStartCoordinates)
        westSouthStartCoordinates = westSouthSmallCircleCenterCoordinates

        //西方
        val westSmallCircleCenterCoordinates = calcADirectionStartCoordinates(westSouthStartCoordinates)
        westStartCoordinates = westSmallCircleCenterCoordinates

        //西北方
        val westNorthSmallCircleCenterCoordinates = calcADirectionStartCoordinates(westStartCoordinates)
        westNorthStartCoordinates = westNorthSmallCircleCenterCoordinates

        //北方
        var northSmallCircleCenterCoordinates = calcADirectionStartCoordinates(westNorthStartCoordinates)
        northStartCoordinates = northSmallCircleCenterCoordinates

        //东北方
        val eastNorthSmallCircleCenterCoordinates = calcADirectionStartCoordinates(northStartCoordinates)
        eastNorthStartCoordinates = eastNorthSmallCircleCenterCoordinates

    }

    /**
     * 将坐标绕中心旋转45度 得到下一个方位的坐标
     */
    private fun calcADirectionStartCoordinates(startCoordinates: Pair<Int,Int>?): Pair<Int,Int>?{
        // A null start gives a null result, and the direction then has no start point.
        startCoordinates?.let {
            return calcRotatedXY(it.first,it.second,45F)
        }?:run {
            return null
        }
    }

    /**
     * 计算标签类型
     * 用于区分背景图片是默认还是点中状态
     * @param godName 吉神名称
     */
    private fun calcGodLabelType(godName: String): String {
        // Only the god equal to currentSelectedGod is marked "selected", so at most one label
        // shows that state.
        return if(godName == currentSelectedGod) {
            "selected"
        } else {
            "default"
        }
    }

    /**
     * 计算标签背景图片类型
     * @param godName 吉神名称
     */
    private fun calcGodBitmapType(godName: String) {
        when(godName){
            XI_GOD->{
                mXiBgType = calcGodLabelType(XI_GOD)
            }
            CAI_GOD->{
                mCaiBgType = calcGodLabelType(CAI_GOD)
            }
            SHENG_GOD->{
                mShengBgType = calcGodLabelType(SHENG_GOD)
            }
            FU_GOD->{
                mFuBgType = calcGodLabelType(FU_GOD)
            }
        }
    }

    /**
     * 计算旋转后的坐标
     */
    private fun calcRotatedXY(x: Int, y: Int, rotation: Float): Pair<Int, Int> {
        // This is a 2D rotation about (mSize/2, mSize/2), and toInt truncates toward zero. Example
        // with mSize 1000: (869,346) rotated 45° gives dx 369 and dy −154, so x = 260.9 + 108.9 +
        // 500 → 869 and y = 260.9 − 108.9 + 500 → 652, the southeast point below east.
        return Pair(((x - mSize / 2) * cos(Math.toRadians(
                rotation.toDouble()
            )) - (y - mSize / 2) * sin(Math.toRadians(
                rotation.toDouble()
            )) + mSize / 2).toInt(),
            ((x - mSize / 2) * sin(Math.toRadians(
                    rotation.toDouble()
                )) + (y - mSize / 2) * cos(Math.toRadians(
                    rotation.toDouble()
                )) + mSize / 2).toInt())
    }

    /**
     * 计算旋转后的可点区域
     * @param coordinates 神位小圆的圆心坐标
     * @param region 需要更新的区域
     */
    private fun calcRotatedRegion(coordinates: Pair<Int,Int>?,region: Rect?){
        coordinates?.let {
            // Adding 360 leaves sin and cos unchanged, so the center turns by mRotation, the same
            // angle setRotation applies to the whole view about its center. The Rect is then
            // compared with the fixed pointer in the view's own frame.
            var rotatedCenterCoordinates = calcRotatedXY(it.first,it.second,mRotation + 360)
            // The Rect is changed in place. It stays null until onMeasure has created it, so
            // nothing is updated before then.
            region?.let{ it1 ->
                it1.left = rotatedCenterCoordinates.first - mSmallCircleRadius
                it1.top = rotatedCenterCoordinates.second - mSmallCircleRadius
                it1.right = rotatedCenterCoordinates.first + mSmallCircleRadius
                it1.bottom = rotatedCenterCoordinates.second + mSmallCircleRadius
            }
        }
    }

    /**
     * 获取一个方位中有特定个数吉神 各个吉神的小圆坐标
     * @param direction 方位 一共8个方位 正东、东南、正南、西南、正西、西北、正北、东北
     * @param godList 该方位中的吉神名称列表
     */
    private fun calcSmallCircleCenterCoordinatesWhenSomeGodsInADirection(direction: String,godList: List<String>){
        // Before the first measure all three sizes are 0, and no centers can be placed.
        if(mSize == 0 || mSmallCircleRadius == 0 || mBigCircleDiameter == 0){
            return
        }
        val centerCoordinatesList = mutableListOf<Pair<Int,Int>>()
        // Any direction string that is not one of the eight constants falls back to the east start
        // point.
        val startCoordinates = when(direction){
            EAST->{eastStartCoordinates}
            WEST->{westStartCoordinates}
            NORTH->{northStartCoordinates}
            SOUTH->{southStartCoordinates}
            SOUTHEAST->{eastSouthStartCoordinates}
            SOUTHWEST->{westSouthStartCoordinates}
            NORTHEAST->{eastNorthStartCoordinates}
            NORTHWEST->{westNorthStartCoordinates}
            else->{eastStartCoordinates}
        }
        // Each direction owns a 45° sector, and n gods split it into n slots whose half-width is
        // 22.5/n. Counts 2, 3 and 4 give 11.25, 7.5 and 5.625, and any other count uses 22.5, the
        // middle of the sector.
        val roatry = when(godList.size){
            2->{11.25F}
            3->{7.5F}
            4->{5.625F}
            else->{22.5F}
        }
        // The centers come back in godList order, so the first god in the list gets the slot
        // closest to the sector's start.
        calcSmallCircleCenters(godList.size,roatry,startCoordinates,centerCoordinatesList)
        assignCoordinatesToGod(godList[0],centerCoordinatesList[0])
        // Assignment stops at the list size, and at most four gods receive centers.
        if(godList.size < 2){
            return
        }
        assignCoordinatesToGod(godList[1],centerCoordinatesList[1])
        if(godList.size < 3){
            return
        }
        assignCoordinatesToGod(godList[2],centerCoordinatesList[2])
        if(godList.size != 4){
            return
        }
        assignCoordinatesToGod(godList[3],centerCoordinatesList[3])
    }

    private fun init(context: Context) {
        mContext = context
        // Red 3-pixel stroke used only for the crosshair in draw.
        mDashPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.RED
            strokeWidth = 3F
        }
        // A ViewGroup is otherwise flagged to skip drawing itself, which would bypass the
        // overridden draw and its crosshair.
        setWillNotDraw(false)
        // The compass image must be child 0, because onLayout fetches it by that index.
        addView(ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.compass)
        })
        // Types are computed before the labels are created so each label starts with the right
        // status. CAI_GOD is the initial selection.
        calcGodBitmapType(XI_GOD)
        calcGodBitmapType(CAI_GOD)
        calcGodBitmapType(SHENG_GOD)
        calcGodBitmapType(FU_GOD)
        // The labels are added after the image in the order xi, cai, sheng, fu, which gives the
        // child indexes 1 to 4 that onLayout relies on.
        xiLabelView = CompassGodLabelView(context)
        caiLabelView = CompassGodLabelView(context)
        shengLabelView = CompassGodLabelView(context)
        fuLabelView = CompassGodLabelView(context)
        initCompassGodLabelView(xiLabelView,R.string.xi,mXiBgType)
        initCompassGodLabelView(caiLabelView,R.string.cai,mCaiBgType)
        initCompassGodLabelView(shengLabelView,R.string.sheng,mShengBgType)
        initCompassGodLabelView(fuLabelView,R.string.fu,mFuBgType)
        // The timer is started only here, once per view, and keeps ticking until
        // cancelCountDownTimer.
        countDownTimer.start()
    }

    /**
     * 计算一个方位中各个神位小圆的圆心坐标
     * @param nums 需要显示的神位个数
     * @param startRotation 旋转的角度
     * @param startCoordinates 方位的起始圆心坐标
     * @param list 各个神位小圆心坐标集
     */
    private fun calcSmallCircleCenters(nums: Int,startRotation: Float,startCoordinates: Pair<Int,Int>?,list: MutableList<Pair<Int,Int>>){
        // A null start leaves the list empty.
        startCoordinates?.let {
            for(i in 0 until nums){
                // The angle is (2i+1) × startRotation. Example with two gods: 11.25° and 33.75°
                // past the start point, the centers of the two halves of the sector.
                var rotatedCoordinates = calcRotatedXY(it.first,it.second, ((i * 2) + 1) * startRotation)
                list.add(rotatedCoordinates)
            }
        }
    }

    /**
     * 检测当前坐标是否在特定神位的点选区域
     * @param region 特定神位的点选区域矩形
     * @param godName 特定神位名称
     */
    private fun checkPointerInRegion(region: Rect?, godName: String): Boolean{
        // Rect.contains includes the left and top edges but excludes the right and bottom ones,
        // and a null region never matches.
        if(region?.contains(pointerX, pointerY) == true){
            //在该神位的可点区域里
            //当上一次所在区域不是同一个 且 该神位为当前选中的吉神 给当前响应区域分配时间戳
            if(godName != lastInRegionGodName && godName == currentSelectedGod){
                lastInRegionGodName = godName
                var currentTimeMillis = System.currentTimeMillis()
                when(lastInRegionGodName){
                    XI_GOD->{
                        // The other three times are zeroed so that only one stay is timed.
                        assignLastInARegionTimes(longArrayOf(
                            currentTimeMillis,
                            0,
                            0,
                            0
                        ))
                    }
                    CAI_GOD->{
                        assignLastInARegionTimes(longArrayOf(
                            0,
                            currentTimeMillis,
                            0,
                            0
                        ))
                    }
                    SHENG_GOD->{
                        assignLastInARegionTimes(longArrayOf(
                            0,
                            0,
                            currentTimeMillis,
                            0
                        ))
                    }
                    FU_GOD->{
                        assignLastInARegionTimes(longArrayOf(
                            0,
                            0,
                            0,
                            currentTimeMillis
                        ))
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * 显示提示指向
     */
    private fun checkShowGodPointed(godName: String,lastInRegionTime: Long,isAnimationRunning: Boolean,currentTimeMillis: Long): Boolean{
        // lastInRegionTime != 0 ignores cleared tracking, and !isAnimationRunning limits the
        // callback to once until resetAnimationFlag. Example: entry at 10000 and now 12000 gives
        // 2000, which passes.
        if(godName == lastInRegionGodName && godName == currentSelectedGod && lastInRegionTime != 0L && currentTimeMillis - lastInRegionTime >= 2000 && !isAnimationRunning){
            //当前在该神区域的时间已超过2秒 显示提示指向动画
            // 重置所有神的提示指向动画标志位
            isXiAnimationRunning = false
            isCaiAnimationRunning = false
            isShengAnimationRunning = false
            isFuAnimationRunning = false
            when(godName){
                XI_GOD->{
                    isXiAnimationRunning = true
                }
                SHENG_GOD->{
                    isShengAnimationRunning = true
                }
                FU_GOD->{
                    isFuAnimationRunning = true
                }
                CAI_GOD->{
                    isCaiAnimationRunning = true
                }
            }
            onGodPointedCallback?.onGodPointed(godName)
            return true
        }
        return false
    }

    /**
     * 初始化可点区域
     * @param coordinates 圆心坐标
     */
    private fun initRegion(coordinates: Pair<Int,Int>?): Rect?{
        // The Rect is a square of side 2 × mSmallCircleRadius around the unrotated center, and a
        // null center gives a null region.
        coordinates?.let {
            return Rect(it.first - mSmallCircleRadius,it.second - mSmallCircleRadius,it.first + mSmallCircleRadius,it.second + mSmallCircleRadius)
        }?:run{
            return null
        }
    }

    /**
     * 初始化神标签View
     */
    private fun initCompassGodLabelView(labelView: CompassGodLabelView, stringId: Int,bgType: String) {
        // bgType is either "default" or "selected", as produced by calcGodLabelType.
        labelView.setText(mContext.getString(stringId))
        labelView.setStatus(bgType)
        addView(labelView)
    }

    /**
     * 神的布局
     * @param coordinates 神对应的圆心坐标
     * @param view 神对应的View
     */
    private fun layoutGod(coordinates: Pair<Int,Int>?,view: View){
        coordinates?.let {
            // The box reaches 4 pixels further right and down than its left and top edges. Null
            // coordinates leave the label without a layout.
            view.layout(
                it.first - mSmallCircleRadius,
                it.second - mSmallCircleRadius,
                it.first + mSmallCircleRadius + 4,
                it.second + mSmallCircleRadius + 4
            )
        }
    }

    /**
     * After this no ticks arrive and nothing in this class restarts the timer.
     */
    fun cancelCountDownTimer(){
        countDownTimer.cancel()
    }

    /**
     * 重置提示指向动画是否在执行的标志位
     */
    fun resetAnimationFlag(godName: String){
        // If the pointer is still in the selected region when the flag is cleared, the kept
        // timestamp still shows at least 2000 ms, so the next tick reports the god again.
        when(godName){
            XI_GOD->{
                isXiAnimationRunning = false
            }
            SHENG_GOD->{
                isShengAnimationRunning = false
            }
            FU_GOD->{
                isFuAnimationRunning = false
            }
            CAI_GOD->{
                isCaiAnimationRunning = false
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The view itself is turned by mRotation through setRotation, so turning the canvas back
        // by −mRotation keeps the crosshair aligned with the screen. It is drawn after super.draw,
        // which places it over the children.
        canvas.rotate(-mRotation,(mSize/2).toFloat(),(mSize/2).toFloat())
        // The expression mSmallCircleRadius * 9/4 is computed as (r × 9) / 4 in integers. Example:
        // r = 40 gives 90, so the line runs from 90 to mSize − 90.
        canvas.drawLine((mSmallCircleRadius * 9/4).toFloat(),(mSize/2).toFloat(),(mSize - mSmallCircleRadius * 9/4).toFloat(),(mSize/2).toFloat(),mDashPaint)
        canvas.drawLine((mSize/2).toFloat(),(mSmallCircleRadius * 9/4).toFloat(),(mSize/2).toFloat(),(mSize - mSmallCircleRadius * 9/4).toFloat(),mDashPaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //布局罗盘
        val compassChild = getChildAt(0)
        // The inset r × 5/4 on both axes matches the margin added to mSize in onMeasure, so the
        // image is centered. Example: r = 40 gives destX = 50.
        compassChild.run {
            val destX = mSmallCircleRadius * 5/4
            layout(destX,destX,destX + mBigCircleDiameter,destX + mBigCircleDiameter)
        }
        //布局喜神小圆圈
        layoutGod(mXiCoordinates,getChildAt(1))
        //布局财神小圆圈
        layoutGod(mCaiCoordinates,getChildAt(2))
        //布局生门小圆圈
        layoutGod(mShengCoordinates,getChildAt(3))
        //布局福神小圆圈
        layoutGod(mFuCoordinates,getChildAt(4))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Screens whose width/height ratio is above 0.59 get 100 dp of padding on each side, and
        // all others get 30 dp.
        var destPadding = if (DimenUtils.getScreenWidth() / DimenUtils.getScreenHeight().toDouble() > 0.59) {
            DimenUtils.dpToPx(100F)
        } else {
            DimenUtils.dpToPx(30F)
        }
        // Sizes come from the screen width and not from the measure specs.
        mBigCircleDiameter = DimenUtils.getScreenWidth() - destPadding * 2
        // The integer order is ((D / 104) × 9) / 2. Example: D = 1000 gives 9, then 81, then 40.
        // mSize is then 1000 + 50 × 2 = 1100, and the pointer sits at (550, 20).
        mSmallCircleRadius = mBigCircleDiameter / 104 * 9/2
        mSize = mBigCircleDiameter + mSmallCircleRadius * 5/4 * 2
        pointerX = mSize / 2
        // The pointer stays at top center, half a small radius below the top edge, in the
        // unrotated frame.
        pointerY = mSmallCircleRadius / 2
        if(eastStartCoordinates == null){
        }
        // The start points are recomputed on every measure so they follow the current sizes.
        calcEightDirectionsStartCoordinates()
        // One LayoutParams object of side 2 × radius is shared by all four labels and set only on
        // the first measure.
        if(hasNotInitLabelView){
            hasNotInitLabelView = false
            val params = ViewGroup.LayoutParams(mSmallCircleRadius * 2,mSmallCircleRadius * 2)
            xiLabelView.layoutParams = params
            caiLabelView.layoutParams = params
            shengLabelView.layoutParams = params
            fuLabelView.layoutParams = params
        }
        if(mXiCoordinates == null){
        }
        //计算各个方位有几个吉神
        mGodsDirections?.let {
            // Gods are grouped by direction, with array indexes 0 to 3 mapped to xi, cai, sheng
            // and fu, and index order sets slot order. Example: [EAST, EAST, SOUTH, NORTH] gives
            // EAST → [xi, cai], so xi lands 11.25° and cai 33.75° past the east start.
            var temporary: HashMap<String,MutableList<String>> = HashMap()
            for(index in it.indices){
                var direction = it[index]
                var godName = when(index){
                    0->{XI_GOD}
                    1->{CAI_GOD}
                    2->{SHENG_GOD}
                    3->{FU_GOD}
                    else->{XI_GOD}
                }
                if(temporary?.containsKey(direction) == true){
                    temporary?.get(direction)?.add(godName)
                }else{
                    temporary?.put(direction,mutableListOf(godName))
                }
            }
            // With a four-entry array each god falls in exactly one list, so HashMap iteration
            // order does not change which center each god gets.
            temporary?.let {
                for((k,v) in it){
                    calcSmallCircleCenterCoordinatesWhenSomeGodsInADirection(k,v)
                }
            }
            if(xiRegion == null){
            }
            // The regions are rebuilt from unrotated centers, and they follow the current rotation
            // only after the next setCompassRotation or setSelectedGod call.
            xiRegion = initRegion(mXiCoordinates)
            caiRegion = initRegion(mCaiCoordinates)
            shengRegion = initRegion(mShengCoordinates)
            fuRegion = initRegion(mFuCoordinates)
        }
        // The view always reports a square of side mSize whatever the parent allows.
        setMeasuredDimension(mSize, mSize)
    }

    fun setCompassRotation(rotation: Float) {
        // Each label is turned by −rotation, which cancels the parent's rotation so the text stays
        // upright on screen.
        mRotation = rotation
        setRotation(rotation)
        xiLabelView?.setRotation(-rotation)
        caiLabelView?.setRotation(-rotation)
        shengLabelView?.setRotation(-rotation)
        fuLabelView?.setRotation(-rotation)
        // 计算旋转后的神位区域
        calcRotatedRegion(mXiCoordinates,xiRegion)
        calcRotatedRegion(mCaiCoordinates,caiRegion)
        calcRotatedRegion(mShengCoordinates,shengRegion)
        calcRotatedRegion(mFuCoordinates,fuRegion)
        // Tracking runs only once the xi center exists, meaning directions were set and measured.
        // Regions are checked in the order xi, cai, sheng, fu and the first match stops the
        // checks.
        mXiCoordinates?.let {
            if(checkPointerInRegion(xiRegion,XI_GOD)){
                //当前在喜神可点击区域
                return@let
            }
            if(checkPointerInRegion(caiRegion,CAI_GOD)){
                //当前在财神可点击区域
                return@let
            }
            if(checkPointerInRegion(shengRegion,SHENG_GOD)){
                //当前在生门可点击区域
                return@let
            }
            if(checkPointerInRegion(fuRegion,FU_GOD)){
                //当前在福神可点击区域
                return@let
            }
            // The pointer is outside every region, so all tracking is cleared and the two-second
            // count starts again on the next entry.
            lastInRegionGodName = null
            lastInXiRegionTime = 0L
            lastInCaiRegionTime = 0L
            lastInShengRegionTime = 0L
            lastInFuRegionTime = 0L
        }
        // A redraw is needed so the crosshair's counter-rotation matches the new angle.
        invalidate()
    }

    /**
     * 设置四神分别在八方所在方位
     * @param directions 依次为喜神、财神、生门、福神所在方位
     */
    fun setGodsDirection(directions: Array<String>?) {
        // The god positions and regions are computed in onMeasure, so a new layout pass is requested.
        mGodsDirections = directions
        requestLayout()
        invalidate()
    }

    /**
     * Passing null stops the notices, but the animation flags are still set when a god qualifies.
     */
    fun setOnGodPointedCallback(callback: OnGodPointedCallback?){
        onGodPointedCallback = callback
    }

    /**
     * 选中神位与上一次选中的神位不一样时 重置计时状态并刷新标签背景
     */
    fun setSelectedGod(godName:String){
        // Selecting the god that is already selected changes nothing and keeps the current timing.
        if(godName != currentSelectedGod){
            lastInXiRegionTime = 0
            lastInCaiRegionTime = 0
            lastInShengRegionTime = 0
            lastInFuRegionTime = 0
            lastInRegionGodName = null
            currentSelectedGod = godName
            // The types must be recomputed before setStatus so the labels show the new selection.
            calcGodBitmapType(XI_GOD)
            calcGodBitmapType(CAI_GOD)
            calcGodBitmapType(SHENG_GOD)
            calcGodBitmapType(FU_GOD)
            xiLabelView.setStatus(mXiBgType)
            caiLabelView.setStatus(mCaiBgType)
            shengLabelView.setStatus(mShengBgType)
            fuLabelView.setStatus(mFuBgType)
            // The regions are brought to the current angle first, so a newly selected god already
            // under the pointer starts its two seconds from now.
            calcRotatedRegion(mXiCoordinates,xiRegion)
            calcRotatedRegion(mCaiCoordinates,caiRegion)
            calcRotatedRegion(mShengCoordinates,shengRegion)
            calcRotatedRegion(mFuCoordinates,fuRegion)
            // This has the same cascade as setCompassRotation but without the xi-center guard, and
            // regions that are still null simply fail to match.
            if(checkPointerInRegion(xiRegion,XI_GOD)){
                //当前在喜神可点击区域
                return
            }
            if(checkPointerInRegion(caiRegion,CAI_GOD)){
                //当前在财神可点击区域
                return
            }
            if(checkPointerInRegion(shengRegion,SHENG_GOD)){
                //当前在生门可点击区域
                return
            }
            if(checkPointerInRegion(fuRegion,FU_GOD)){
                //当前在福神可点击区域
                return
            }
            lastInRegionGodName = null
            lastInXiRegionTime = 0L
            lastInCaiRegionTime = 0L
            lastInShengRegionTime = 0L
            lastInFuRegionTime = 0L
        }
    }

    /**
     * 吉神指向回调
     * 用来显示提示动画
     */
    interface OnGodPointedCallback{

        /**
         * The shown code always passes one of the four god constants.
         */
        fun onGodPointed(godName: String?)
    }
}
