/*
 * Binds a sectioned list of free tools. Each item shows the tool's image, loaded with Glide, and
 * its title, and each section header shows its title and, if the bean asks for it, a divider.
 */
package com.bellerio.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.R;
import com.bellerio.app.adapter.CalendarBaseSectionRecyclerAdapter;
import com.bellerio.app.adapter.CalendarBaseViewHolder;
import com.bellerio.bean.FreeToolSectionBean;
import com.bellerio.utils.DimenUtils;
import com.bellerio.view.MaskableImageView;

import java.util.List;

public class FreeToolsAdatper extends CalendarBaseSectionRecyclerAdapter<FreeToolSectionBean> {

    public FreeToolsAdatper(int layoutResId, int sectionHeadResId, List<FreeToolSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(CalendarBaseViewHolder helper, FreeToolSectionBean item) {
        // An item without its wrapped tool bean (t) is left unbound.
        if (helper == null || item == null || item.t == null) {
            return;
        }

        MaskableImageView imageView = (MaskableImageView) helper.getView(R.id.iv_free_tool_img);
        imageView.setColorMaskEnable(true);
        // The image gets a color mask built by DimenUtils.createColorStateList from 0 and a
        // translucent black.
        imageView.setColorStateList(DimenUtils.createColorStateList(0, Color.parseColor("#2A000000")));

        // Without a URL, Glide is not called and the view keeps whatever image it last held; a
        // failed load shows the default tools icon.
        if (!TextUtils.isEmpty(item.t.getImgUrl()) && imageView != null) {
            try {
                Glide.with(imageView)
                        .applyDefaultRequestOptions(RequestOptions
                                .placeholderOf(R.drawable.main_icon_tools_default)
                                .error(R.drawable.main_icon_tools_default))
                        .load(item.t.getImgUrl())
                        .into(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        helper.setText(R.id.tv_free_tool_name, item.t.getTitle());
    }

    @Override
    protected void convertHead(CalendarBaseViewHolder helper, FreeToolSectionBean item) {
        if (helper == null || item == null) {
            return;
        }

        // The divider is shown or hidden per header through isShowDivider.
        helper.setVisible(R.id.divider, item.isShowDivider());
        helper.setText(R.id.free_tool_header, item.header);
    }
}
