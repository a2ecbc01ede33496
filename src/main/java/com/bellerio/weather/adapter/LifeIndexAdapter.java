/*
 * Fills a grid of life-index cells, laid out four to a row as the divider rules assume. Items come
 * from the constructor or from setItems, which swaps in the given list by reference and refreshes.
 * getView reuses recycled cells through a ViewHolder kept in the view tag. It builds each label
 * from the item's name and title, loads the icon with a default fallback, and shows or hides three
 * divider lines by the cell's row and column.
 */
package com.bellerio.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.http.entity.card.CardCommon;
import com.bellerio.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexAdapter  extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so counts and lookups still work when the constructor gets a null list.
     */
    private List<CardCommon.CardItem> items = new ArrayList<>();
    public LifeIndexAdapter(Context context, List<CardCommon.CardItem> obj) {
        this.context = context;
        if (obj != null)
            items = obj;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CardCommon.CardItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size())
            return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list is ignored: the old items stay and no refresh is sent.
     */
    public void setItems(List<CardCommon.CardItem> list) {
        if (list != null) {
            items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated and its child views are looked up once; a reused cell reads
        // them back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_life_index, null);

            TextView nameTv = (TextView) convertView.findViewById(R.id.life_style_item_name);
            ImageView iconIv = (ImageView) convertView.findViewById(R.id.life_style_item_icon);

            View verticalLine = convertView.findViewById(R.id.life_style_item_vertical_line);
            View horizontalLine = convertView.findViewById(R.id.life_style_item_horizontal_line);
            View horizontalBottomLine = convertView.findViewById(R.id.life_style_item_horizontal_bottom_line);

            viewHolder = new ViewHolder();
            viewHolder.nameView = nameTv;
            viewHolder.iconView = iconIv;
            viewHolder.verticalLine = verticalLine;
            viewHolder.horizontalLine = horizontalLine;
            viewHolder.horizontalBottomLine = horizontalBottomLine;

            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder)convertView.getTag();
        CardCommon.CardItem cardItem = getItem(position);

        // getItem returns null for an out-of-range position, which clears the label here and gives
        // the default icon below.
        if (cardItem == null){
            viewHolder.nameView.setText("");
        } else {
            String name = cardItem.getName();
            String title = cardItem.getTitle();
            // If either part is missing, the title is shown as it is; only a full pair goes
            // through the name switch, which adds a fixed word before or after the title for each
            // known index name.
            if (TextUtils.isEmpty(name)||TextUtils.isEmpty(title)){
                viewHolder.nameView.setText(title);
            } else {
                switch (name){
                    case "感冒指数" :
                        viewHolder.nameView.setText("感冒"+title);
                        break;
                    case "紫外线指数" :
                        viewHolder.nameView.setText("紫外线"+title);
                        break;
                    case "钓鱼指数" :
                        viewHolder.nameView.setText(title + "钓鱼");
                        break;
                    case "雨伞指数" :
                        // This index gets its extra word only when the title contains a given
                        // phrase; otherwise the bare title is shown.
                        if (title.contains("需要"))
                            viewHolder.nameView.setText(title+"带伞");
                        else
                            viewHolder.nameView.setText(title);
                        break;
                    case "旅游指数":
                        viewHolder.nameView.setText("旅游" + title);
                        break;
                    case "穿衣指数":
                        viewHolder.nameView.setText("体感" + title);
                        break;
                    case "晨练指数":
                        viewHolder.nameView.setText(title+"晨练");
                        break;
                    case "晾晒指数":
                        viewHolder.nameView.setText(title+"晾晒");
                        break;
                    default:
                        viewHolder.nameView.setText(title);
                }
            }
        }

        if (cardItem == null || TextUtils.isEmpty(cardItem.getImgUrl())) {
            viewHolder.iconView.setImageResource(R.drawable.main_icon_tools_default);
        } else {
            ImageLoader2.loadImage(context,cardItem.getImgUrl(), viewHolder.iconView, R.drawable.main_icon_tools_default);
        }

        // Hides the right-hand divider on the fourth cell of each row: positions 3, 7 and 11 give
        // (position + 1) % 4 == 0.
        if ((position + 1) % 4 == 0) {
            viewHolder.verticalLine.setVisibility(View.GONE);
        } else {
            viewHolder.verticalLine.setVisibility(View.VISIBLE);
        }

        // boundary is the count rounded down to a multiple of four. With 10 items tmpCount is 2
        // and boundary is 8, so cells 8 and 9 on the short last row lose their bottom line; with 8
        // items boundary is 8 and every cell keeps it.
        int lineCount = getCount();
        int tmpCount = lineCount % 4;
        int boundary = lineCount - tmpCount ;
        // Only positions 0 to 3, the first row, show the top divider.
        if (position > 3){
            viewHolder.horizontalLine.setVisibility(View.GONE);
        } else {
            viewHolder.horizontalLine.setVisibility(View.VISIBLE);
        }

        if (position >= boundary) {
            viewHolder.horizontalBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.horizontalBottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

    private static class ViewHolder
    {
        TextView nameView;
        ImageView iconView;
        View verticalLine;
        View horizontalBottomLine;
        View horizontalLine;
    }

}
