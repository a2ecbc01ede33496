/*
 * Collects seventeen views of the view_lucky_day_inquiry layout, among them seven MeasureGridView
 * grids and seven images, into one object of final fields. inflate adds the views directly to the
 * caller's parent and binds against it, so getRoot returns that parent. bind can also be called on
 * any view whose subtree already holds these IDs. It searches for each one and throws with the
 * resource name of the first that is missing, so a returned binding never holds a null.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class ViewLuckyDayInquiryBinding implements ViewBinding {
  /**
   * Plain View rather than a layout type because, through inflate, it is whatever parent the
   * caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buildingIcon;

  @NonNull
  public final MeasureGridView buildingGrid;

  @NonNull
  public final ImageView businessIcon;

  @NonNull
  public final MeasureGridView businessGrid;

  @NonNull
  public final FrameLayout mobAdContainer;

  @NonNull
  public final MeasureGridView hotGrid;

  @NonNull
  public final LinearLayout hotTitleLayout;

  @NonNull
  public final ImageView lifeIcon;

  @NonNull
  public final MeasureGridView lifeGrid;

  @NonNull
  public final LinearLayout lifeLayout;

  @NonNull
  public final ImageView customAdIcon;

  @NonNull
  public final MeasureGridView marriageGrid;

  @NonNull
  public final ImageView marriageIcon;

  @NonNull
  public final MeasureGridView sacrificeGrid;

  @NonNull
  public final ImageView sacrificeIcon;

  @NonNull
  public final MeasureGridView workGrid;

  @NonNull
  public final ImageView workIcon;

  /**
   * Parameter order follows the field declarations, which differs from the order in which bind
   * looks views up; bind is the only caller.
   */
  private ViewLuckyDayInquiryBinding(@NonNull View rootView, @NonNull ImageView buildingIcon,
      @NonNull MeasureGridView buildingGrid, @NonNull ImageView businessIcon,
      @NonNull MeasureGridView businessGrid, @NonNull FrameLayout mobAdContainer,
      @NonNull MeasureGridView hotGrid, @NonNull LinearLayout hotTitleLayout,
      @NonNull ImageView lifeIcon, @NonNull MeasureGridView lifeGrid,
      @NonNull LinearLayout lifeLayout, @NonNull ImageView customAdIcon,
      @NonNull MeasureGridView marriageGrid, @NonNull ImageView marriageIcon,
      @NonNull MeasureGridView sacrificeGrid, @NonNull ImageView sacrificeIcon,
      @NonNull MeasureGridView workGrid, @NonNull ImageView workIcon) {
    this.rootView = rootView;
    this.buildingIcon = buildingIcon;
    this.buildingGrid = buildingGrid;
    this.businessIcon = businessIcon;
    this.businessGrid = businessGrid;
    this.mobAdContainer = mobAdContainer;
    this.hotGrid = hotGrid;
    this.hotTitleLayout = hotTitleLayout;
    this.lifeIcon = lifeIcon;
    this.lifeGrid = lifeGrid;
    this.lifeLayout = lifeLayout;
    this.customAdIcon = customAdIcon;
    this.marriageGrid = marriageGrid;
    this.marriageIcon = marriageIcon;
    this.sacrificeGrid = sacrificeGrid;
    this.sacrificeIcon = sacrificeIcon;
    this.workGrid = workGrid;
    this.workIcon = workIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyDayInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when parent is non-null, which the check above ensures.
    // bind then searches parent's whole subtree, which now includes the new views.
    inflater.inflate(R.layout.view_lucky_day_inquiry, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLuckyDayInquiryBinding bind(@NonNull View rootView) {
    // Tracks the current ID. Because each assignment comes before its lookup, the value left after
    // a break identifies the lookup that failed.
    int id;
    // IDs are checked alphabetically by name, so fl_mob_ad goes first and
    // lucky_inquiry_work_gridview last. If only ll_life and lucky_inquiry_hot_gridview are
    // missing, the exception names ll_life and the grid is never looked up.
    missingId: {
      id = R.id.fl_mob_ad;
      FrameLayout mobAdContainer = rootView.findViewById(id);
      if (mobAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_building;
      ImageView buildingIcon = rootView.findViewById(id);
      if (buildingIcon == null) {
        break missingId;
      }

      id = R.id.iv_business;
      ImageView businessIcon = rootView.findViewById(id);
      if (businessIcon == null) {
        break missingId;
      }

      id = R.id.iv_life;
      ImageView lifeIcon = rootView.findViewById(id);
      if (lifeIcon == null) {
        break missingId;
      }

      id = R.id.iv_lucky_inquiry_custom_ad;
      ImageView customAdIcon = rootView.findViewById(id);
      if (customAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_marriage;
      ImageView marriageIcon = rootView.findViewById(id);
      if (marriageIcon == null) {
        break missingId;
      }

      id = R.id.iv_sacrifice;
      ImageView sacrificeIcon = rootView.findViewById(id);
      if (sacrificeIcon == null) {
        break missingId;
      }

      id = R.id.iv_work;
      ImageView workIcon = rootView.findViewById(id);
      if (workIcon == null) {
        break missingId;
      }

      id = R.id.ll_life;
      LinearLayout lifeLayout = rootView.findViewById(id);
      if (lifeLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_inquiry_hot;
      LinearLayout hotTitleLayout = rootView.findViewById(id);
      if (hotTitleLayout == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_building_gridview;
      MeasureGridView buildingGrid = rootView.findViewById(id);
      if (buildingGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_business_gridview;
      MeasureGridView businessGrid = rootView.findViewById(id);
      if (businessGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_hot_gridview;
      MeasureGridView hotGrid = rootView.findViewById(id);
      if (hotGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_life_gridview;
      MeasureGridView lifeGrid = rootView.findViewById(id);
      if (lifeGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_marriage_gridview;
      MeasureGridView marriageGrid = rootView.findViewById(id);
      if (marriageGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_sacrifice_gridview;
      MeasureGridView sacrificeGrid = rootView.findViewById(id);
      if (sacrificeGrid == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_work_gridview;
      MeasureGridView workGrid = rootView.findViewById(id);
      if (workGrid == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups returned non-null. The root is passed as the plain
      // View it was given, with no cast, so any view type may serve as root.
      return new ViewLuckyDayInquiryBinding(rootView, buildingIcon, buildingGrid, businessIcon,
          businessGrid, mobAdContainer, hotGrid, hotTitleLayout, lifeIcon, lifeGrid, lifeLayout,
          customAdIcon, marriageGrid, marriageIcon, sacrificeGrid, sacrificeIcon, workGrid,
          workIcon);
    }
    // The resource-name lookup happens only on this failure path, so the successful case costs
    // nothing beyond the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
