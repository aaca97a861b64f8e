/*
 * Shows a horizontal list of two theme cards, each with a thumbnail, a title, a check mark and a
 * small four-column grid of preview icons, and tracks which card is selected. onCreateView fills
 * themeInfoList, starts ThemeLoaderTask on BackgroundExecutor and then builds the card Adapter.
 * The task fills the icon caches and wallpaperPreviewDockDrawables and posts its results back to
 * the card list. Every card's grid uses one of two shared PreviewAdapter instances, chosen by the
 * card's themePkg. A tap moves the selection, shows the wallpaper tip only for the
 * wallpaper-adapter card and reveals the continue button, whose clicks go to the activity, which
 * can call getThemeSelected.
 */
package com.welrovan.os14.launcher.guide;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.welrovan.os14.launcher.databinding.ThemeSelectLayoutBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import executor.BackgroundExecutor;

public class ThemeSelectFragment extends Fragment {
    /**
     * Handed to ApplyThemePreviewTask by the loader. It matches the starting value of selected,
     * which is the wallpaper-adapter card.
     */
    public static final int DEFAULT_POSITION = 0;
    ThemeSelectLayoutBinding binding;
    IconCache internalIconCache;
    IconCache wallpaperPreviewIconCache;
    /**
     * Card position indexes this list: 0 is the wallpaper-adapter theme and 1 is the default
     * theme.
     */
    private final ArrayList<ThemeInfo> themeInfoList = new ArrayList<>();
    /**
     * Index into themeInfoList of the highlighted card. getThemeSelected range-checks it before
     * use.
     */
    int selected = 0;
    /**
     * Each of the two preview adapters is shared by every card whose themePkg selects it, so one
     * setupInfos call updates all those grids.
     */
    PreviewAdapter internalPreviewAdapter = new PreviewAdapter();
    PreviewAdapter wallpaperPreviewAdapter = new PreviewAdapter();
    // Filled by ThemeLoaderTask off the main thread while the cards bind.
    List<Drawable> wallpaperPreviewDockDrawables = Collections.synchronizedList(new ArrayList<>());

    /**
     * themePkg picks the preview adapter and the wallpaper tip. iconId is a drawable resource
     * name, resolved only at bind time.
     */
    static final class ThemeInfo {
        String themePkg;
        int titleId;
        int wallpaperId;
        String iconId;
        public ThemeInfo(int titleId, int wallpaperId, String themePkg, String iconId) {
            this.themePkg = themePkg;
            this.titleId = titleId;
            this.iconId = iconId;
            this.wallpaperId = wallpaperId;
        }
    }

    final class Holder extends RecyclerView.ViewHolder {
        ThemeSelectItemLayoutBinding itemBinding;

        Holder(ThemeSelectItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    final class PreviewItem extends RecyclerView.ViewHolder {

        PreviewItem(BubbleTextView v) {
            super(v);
        }
    }

    /**
     * Cells 0 to 3 are dock icons and the rest are favorited apps, so the count is infos.size() +
     * 4. An empty list still gives four dock cells.
     */
    final class PreviewAdapter extends RecyclerView.Adapter {
        private final ArrayList<AppInfo> infos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PreviewItem((BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.preview_icon_view, parent, false));
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            BubbleTextView bubbleTextView = (BubbleTextView) holder.itemView;
            ViewGroup.LayoutParams params = bubbleTextView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            bubbleTextView.mNoSelectedState = true;
            // Each cell is a quarter of the card width taken from the outer adapter. That adapter
            // must exist before any cell binds; for example, a 486 px card gives 121 px cells.
            params.width = adapter.itemWidth/4;
            params.height = adapter.itemWidth/4;
            bubbleTextView.setTextVisibility(false);
            // the first four cells show the dock icons, the rest the favorited apps
            if (position < 4) {
            	Drawable drawable = null;
            	// Identity comparison tells the two shared instances apart.
            	if(this == internalPreviewAdapter) {
            		int resId;
            		switch(position) {
            		// default shares case 0 so that resId is always assigned; only positions 0 to
            		// 3 reach this switch.
            		default:
            		case 0: {
            			resId = R.drawable.iconshape_default_preview_phone;
            		} break;
            		case 1: {
            			resId = R.drawable.iconshape_default_preview_apps;
            		} break;
            		case 2: {
            			resId = R.drawable.iconshape_default_preview_browser;
            		} break;
            		case 3: {
            			resId = R.drawable.iconshape_default_preview_message;
            		} break;
            		}
            		drawable = getResources().getDrawable(resId);
        			bubbleTextView.applyCompoundDrawables(drawable);
            	} else if(wallpaperPreviewDockDrawables.size() > position) {
            		drawable = wallpaperPreviewDockDrawables.get(position);
                	bubbleTextView.applyCompoundDrawables(drawable);
            	}            	
            } else{
                // Position 4 maps to infos[0], position 5 to infos[1], and so on.
                bubbleTextView.applyFromApplicationInfo(infos.get(position - 4));
            }
            bubbleTextView.updateIconScale(0.6f);
        }

        @Override
        public int getItemCount() {
            return infos.size() + 4;
        }

        /**
         * Replaces the whole list and redraws every cell of each grid using this adapter.
         */
        public final void setupInfos(List<AppInfo> infos) {
            this.infos.clear();
            this.infos.addAll(infos);
            notifyDataSetChanged();
        }
    }
    
    /**
     * The constructor attaches itself to the list with a horizontal layout, computes the card
     * sizes from the screen and adds the spacing decoration.
     */
    final class Adapter extends RecyclerView.Adapter {
        int itemWidth = 0;
        int itemHeight = 0;
        int leftGap = 0;

        Adapter(RecyclerView rv) {
            rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(this);
            if (getContext() != null) {
            	float percent = 0.48f;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // This holds the longer screen side. Below 2000 px, the title
                // margin is halved and cards use 0.45 of the short side instead of 0.48.
                float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
                if(longSide < 2000){
                	ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)binding.selectTheme.getLayoutParams();
                	marginLayoutParams.topMargin = marginLayoutParams.topMargin / 2;
                	binding.selectTheme.setLayoutParams(marginLayoutParams);

                	percent = 0.45f;
                }
                // itemHeight is about 16:9 of this percent-based width plus 64 dp. On a 1080 x
                // 2340 screen the percent stays 0.48, so width is 518 and height is 920 plus the
                // 64 dp in px. itemHeight keeps that value.
                itemWidth = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * percent);
                itemHeight = (int)(itemWidth * 1.777f + Utilities.pxFromDp(64f, getResources().getDisplayMetrics()));
                
                leftGap = Utilities.pxFromDp(12, metrics);
                // The width is recomputed so two cards and three gaps fill the short side. If
                // leftGap is 36 px, that gives (1080 - 108) / 2 = 486.
                itemWidth = (Math.min(metrics.widthPixels, metrics.heightPixels) - leftGap * 3) / 2;
            }
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            
                @Override
				public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					
                    // The first card gets a full gap on the left and half a gap on the right, and
                    // every later card the reverse. Two halves meet between neighbours: with a 36
                    // px gap that is 36 left, 18 + 18 between, and 36 after the last card.
                    if (parent.getChildAdapterPosition(view) == 0) {
                    	outRect.left = leftGap;
                        outRect.right = leftGap / 2;
                    } else {
                    	outRect.left = leftGap;
                    	outRect.left /= 2;
                        outRect.right = leftGap;
                    }
				}
            });
        }

		@Override
		@NonNull
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ThemeSelectItemLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.theme_select_item_layout, parent, false);
            // The preview grid lies over the picture: it hands its touches to the card, so a tap
            // anywhere on the card selects it.
            itemLayoutBinding.themePreviewRv.setOnTouchListener((v, event) -> itemLayoutBinding.getRoot().onTouchEvent(event));
            return new Holder(itemLayoutBinding);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Holder h = (Holder) holder;
            ViewGroup.LayoutParams params = h.itemView.getLayoutParams();
            // The sizes are written into the existing params object; a view without params keeps
            // its own size.
            if (params != null) {
            	params.width = itemWidth;
            	params.height = itemHeight;
            }
            
            params = h.itemBinding.themeIv.getLayoutParams();
            if(params != null) {
            	params.width = itemWidth;
            	
            	int fillerSpace = Utilities.pxFromDp(16f, getResources().getDisplayMetrics());
            	// The thumbnail is roughly 16:9 of the card width plus 16 dp; with 486 px that is
            	// 863 px plus the filler.
            	params.height = (int)(params.width * 1.777f + fillerSpace);
            }
            
            ThemeInfo info = themeInfoList.get(position);
            // Four columns with reverseLayout true fill rows from the bottom up, so the dock cells
            // 0 to 3 form the bottom row.
            h.itemBinding.themePreviewRv.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, true));
            if(info.themePkg.equals("com.welrovan.os14.launcher.wallpaper_adapter")) {
            	h.itemBinding.themePreviewRv.setAdapter(wallpaperPreviewAdapter);            	
            } else {
            	h.itemBinding.themePreviewRv.setAdapter(internalPreviewAdapter);
            }
            // getIdentifier returns 0 for an unknown name, and then the thumbnail is left
            // unchanged.
            int id = getResources().getIdentifier(info.iconId, "drawable", "com.welrovan.os14.launcher");
            if (id > 0) {
            	h.itemBinding.themeIv.setImageResource(id);
            }
            h.itemBinding.themeCheckTv.setText(info.titleId);
            // Background, thumbnail and check mark all follow the same selected index, so
            // rebinding a card refreshes its whole state.
            h.itemBinding.themeSelectBg.setSelected(position == selected);
            h.itemBinding.themeIv.setSelected(position == selected);
            h.itemBinding.themeCheckIv.setChecked(position == selected);
            h.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            	
				@Override
				public void onClick(View v) {
        			// The old index is saved first so that both the old and the new card rebind.
        			// Tapping the selected card again notifies the same item twice.
        			int pos = selected;
                	selected = h.getAdapterPosition();
                	notifyItemChanged(selected);
                	notifyItemChanged(pos);
                    
                    // info is the ThemeInfo captured when this card was bound.
                    if(info.themePkg.equals("com.welrovan.os14.launcher.wallpaper_adapter")) {
                    	binding.wallpaperTipLl.setVisibility(View.VISIBLE);
                    } else {
                    	binding.wallpaperTipLl.setVisibility(View.GONE);
                    }
                    
                    binding.themeSelectGoto.setVisibility(View.VISIBLE);
				}
			});
 		}

		@Override
		public int getItemCount() {
			return themeInfoList.size();
		}    	
    }

    /**
     * Null until onCreateView runs. updateThemePreview checks for that, while PreviewAdapter reads
     * itemWidth from it directly.
     */
    private Adapter adapter;
    
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);

        // Cleared first so that recreating the view does not add the two themes or the dock icons twice.
        themeInfoList.clear();
        wallpaperPreviewDockDrawables.clear();
        themeInfoList.add(new ThemeInfo(R.string.guide_theme_wallpaper, R.drawable.guide_theme_bg_wallpaper, "com.welrovan.os14.launcher.wallpaper_adapter", "wallpaper_internal_thumbnail_1"));
        themeInfoList.add(new ThemeInfo(R.string.guide_theme_default, R.drawable.guide_theme_bg_default, "com.welrovan.os14.launcher.androidL", "sf_1_wallpaper_thumbnail"));


        // Started before the Adapter exists; the results come back later through selectRv.post.
        BackgroundExecutor.execute(new ThemeLoaderTask(this));

        adapter = new Adapter(binding.selectRv);
        // The hosting activity must implement View.OnClickListener, or this cast throws.
        binding.themeSelectGoto.setOnClickListener((View.OnClickListener)getActivity());
        
        return binding.getRoot();
    }
    
    /**
     * Returns null when selected is out of range, for example before onCreateView has filled the
     * list.
     */
    public final ThemeInfo getThemeSelected() {
        if (selected < themeInfoList.size()) {
            return themeInfoList.get(selected);
        }
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebinds every card, which reattaches the preview adapters and reapplies the selection state.
     */
    public final void updateThemePreview() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
