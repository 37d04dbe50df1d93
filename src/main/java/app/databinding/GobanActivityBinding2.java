/*
 * Drives views of a layout with a drawer, a toolbar and a board fragment from a GobanViewModel.
 * Six LiveData values set the visibility of a button, two image buttons and a progress bar, and
 * the text of two text views. Each value is observed in a slot from 0 to 5. A change reaches
 * onFieldChange, which sets that slot's bit in mDirtyFlags and requests a rebind; executeBindings
 * then swaps the flags out and updates only the views whose bits are set. Bit 64 marks a new model
 * and 128 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import net.calvavio.android.pro.ui.goban.GobanViewModel;

public class GobanActivityBinding2 extends FragmentViewerBinding {
   /**
    * Places the views looked up by id at slots 7 to 14 of the 15-slot array that mapBindings
    * builds.
    */
   private static final SparseIntArray sViewsWithIds;

   /**
    * Starts with all bits set; the constructor's invalidateAll narrows the flags to the
    * full-refresh bit 128.
    */
   private long mDirtyFlags = -1L;

   static {
      final SparseIntArray sparseIntArray;
      sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      sparseIntArray.put(net.calvavio.android.R.id.toolbar, 7);
      sparseIntArray.put(net.calvavio.android.R.id.boardFragment, 8);
      sparseIntArray.put(net.calvavio.android.R.id.imageButtonEditor, 9);
      sparseIntArray.put(net.calvavio.android.R.id.imageButtonPrev, 10);
      sparseIntArray.put(net.calvavio.android.R.id.imageButtonNext, 11);
      sparseIntArray.put(net.calvavio.android.R.id.imageButtonMore, 12);
      sparseIntArray.put(net.calvavio.android.R.id.scrollView, 13);
      sparseIntArray.put(net.calvavio.android.R.id.rightDrawer, 14);
   }

   public GobanActivityBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
   }

   private GobanActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 6 is the number of observation slots and matches the cases in onFieldChange. Slot order
      // decides field order, e.g. slot 0 is the DrawerLayout and slot 6 the ProgressBar.
      super(bindingComponent, root, 6, (FragmentContainerView)bindings[8], (Button)bindings[3], (DrawerLayout)bindings[0], (ImageButton)bindings[9], (ImageButton)bindings[12], (ImageButton)bindings[11], (ImageButton)bindings[4], (ImageButton)bindings[10], (ImageButton)bindings[2], (ProgressBar)bindings[6], (ListView)bindings[14], (ScrollView)bindings[13], (TextView)bindings[1], (TextView)bindings[5], (Toolbar)bindings[7]);
      // Clears the layout tags on the bound views once mapBindings has found them.
      this.button.setTag((Object)null);
      this.drawerLayout.setTag((Object)null);
      this.imageButton1.setTag((Object)null);
      this.imageButton2.setTag((Object)null);
      this.progressBar.setTag((Object)null);
      this.textView1.setTag((Object)null);
      this.textView2.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Each change handler accepts only field id 0, the id a LiveData change is reported with. It
    * sets the bit 1 << slot (here slot 3, bit 8) and returns true so the base class schedules a
    * rebind.
    */
   private boolean onChangeViewModelPrimaryText(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelImageButton1Visible(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelMode(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelSecondaryText(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelImageButton2Visible(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelProgressVisible(r_2 liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void setViewModel(GobanViewModel viewModel) {
      // The model is stored before bit 64 is set. Every mask in executeBindings includes 64, so
      // all six values are read again and registered again.
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 64L;
      }
      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs: bit 128 alone is in every mask and forces a full refresh.
         this.mDirtyFlags = 128L;
      }
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Takes the flags and resets them in one locked step, so changes made during this pass
         // set fresh bits.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      GobanViewModel viewModel = this.mViewModel;
      String secondaryText;
      int imageButton1Visibility;
      String primaryText;
      int buttonVisibility;
      int progressVisibility;
      int imageButton2Visibility;
      // 0xff covers all eight bits; if none is set, every view mask below fails too and nothing is
      // touched.
      if ((0xffL & dirtyFlags) != 0L) {
         // 0xc1 is 128 | 64 | 1: a full refresh, a new model or a progress change.
         long progressDirty = dirtyFlags & 0xc1L;
         if (progressDirty != 0L) {
            LiveData progressVisible;
            if (viewModel != null) {
               progressVisible = viewModel.getProgressVisible();
            } else {
               progressVisible = null;
            }
            // Points slot 0 at this model's LiveData and replaces any earlier registration; null
            // only drops the old one.
            this.updateLiveDataRegistration(0, progressVisible);
            // A null LiveData or value unboxes to false, which gives 4 (View.INVISIBLE) instead of
            // 0 (View.VISIBLE).
            boolean isProgressVisible = ViewDataBinding.safeUnbox(progressVisible != null ? (Boolean) progressVisible.getValue() : null);
            if (progressDirty != 0L) {
               dirtyFlags |= isProgressVisible ? 32768L : 16384L;
            }
            if (!isProgressVisible) {
               progressVisibility = 4;
            } else {
               progressVisibility = 0;
            }
         } else {
            progressVisibility = 0;
         }
         long imageButton1Dirty = dirtyFlags & 0xc2L;
         if (imageButton1Dirty != 0L) {
            LiveData imageButton1Visible;
            if (viewModel != null) {
               imageButton1Visible = viewModel.getImageButton1Visible();
            } else {
               imageButton1Visible = null;
            }
            this.updateLiveDataRegistration(1, imageButton1Visible);
            boolean isImageButton1Visible = ViewDataBinding.safeUnbox(imageButton1Visible != null ? (Boolean) imageButton1Visible.getValue() : null);
            if (imageButton1Dirty != 0L) {
               dirtyFlags |= isImageButton1Visible ? 2048L : 1024L;
            }
            if (!isImageButton1Visible) {
               imageButton1Visibility = 4;
            } else {
               imageButton1Visibility = 0;
            }
         } else {
            imageButton1Visibility = 0;
         }
         long modeDirty = dirtyFlags & 0xc4L;
         // A missing mode value unboxes to 0, so the button stays hidden until a mode arrives.
         if (modeDirty != 0L) {
            LiveData mode;
            if (viewModel != null) {
               mode = viewModel.getMode();
            } else {
               mode = null;
            }
            this.updateLiveDataRegistration(2, mode);
            // The button is only shown while the mode is 19.
            boolean isButtonShown = ViewDataBinding.safeUnbox(mode != null ? (Integer) mode.getValue() : null) == 19;
            if (modeDirty != 0L) {
               dirtyFlags |= isButtonShown ? 8192L : 4096L;
            }
            if (!isButtonShown) {
               buttonVisibility = 4;
            } else {
               buttonVisibility = 0;
            }
         } else {
            buttonVisibility = 0;
         }
         if ((dirtyFlags & 0xc8L) != 0L) {
            LiveData primaryTextData;
            if (viewModel != null) {
               primaryTextData = viewModel.getPrimaryText();
            } else {
               primaryTextData = null;
            }
            this.updateLiveDataRegistration(3, primaryTextData);
            // A null LiveData or value reaches setText as null.
            if (primaryTextData != null) {
               primaryText = (String) primaryTextData.getValue();
            } else {
               primaryText = null;
            }
         } else {
            primaryText = null;
         }
         if ((dirtyFlags & 0xd0L) != 0L) {
            LiveData secondaryTextData;
            if (viewModel != null) {
               secondaryTextData = viewModel.getSecondaryText();
            } else {
               secondaryTextData = null;
            }
            this.updateLiveDataRegistration(4, secondaryTextData);
            if (secondaryTextData != null) {
               secondaryText = (String) secondaryTextData.getValue();
            } else {
               secondaryText = null;
            }
         } else {
            secondaryText = null;
         }
         // 0xe0 is 128 | 64 | 32, the image-button-2 bit plus the new-model and full-refresh bits.
         long imageButton2Dirty = dirtyFlags & 0xe0L;
         if (imageButton2Dirty != 0L) {
            LiveData imageButton2Visible;
            if (viewModel != null) {
               imageButton2Visible = viewModel.getImageButton2Visible();
            } else {
               imageButton2Visible = null;
            }
            this.updateLiveDataRegistration(5, imageButton2Visible);
            boolean isImageButton2Visible = ViewDataBinding.safeUnbox(imageButton2Visible != null ? (Boolean) imageButton2Visible.getValue() : null);
            if (imageButton2Dirty != 0L) {
               dirtyFlags |= isImageButton2Visible ? 512L : 256L;
            }
            imageButton2Visibility = isImageButton2Visible ? 0 : 4;
         } else {
            imageButton2Visibility = 0;
         }
      } else {
         imageButton1Visibility = 0;
         imageButton2Visibility = 0;
         progressVisibility = 0;
         buttonVisibility = 0;
         primaryText = null;
         secondaryText = null;
      }
      // Example: a mode change alone gives dirty 4. Only 4 & 0xc4 is non-zero among the masks, so
      // only the button's visibility is set.
      if ((dirtyFlags & 0xc4L) != 0L) {
         this.button.setVisibility(buttonVisibility);
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
         this.imageButton1.setVisibility(imageButton1Visibility);
      }
      if ((dirtyFlags & 0xe0L) != 0L) {
         this.imageButton2.setVisibility(imageButton2Visibility);
      }
      if ((dirtyFlags & 0xc1L) != 0L) {
         this.progressBar.setVisibility(progressVisibility);
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
         TextViewBindingAdapter.setText(this.textView1, primaryText);
      }
      if ((dirtyFlags & 0xd0L) != 0L) {
         TextViewBindingAdapter.setText(this.textView2, secondaryText);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots follow the updateLiveDataRegistration calls, and each object is cast to r_2. Unknown
      // slots return false.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelProgressVisible((r_2)object, fieldId);
      case 1:
         return this.onChangeViewModelImageButton1Visible((r_2)object, fieldId);
      case 2:
         return this.onChangeViewModelMode((r_2)object, fieldId);
      case 3:
         return this.onChangeViewModelPrimaryText((r_2)object, fieldId);
      case 4:
         return this.onChangeViewModelSecondaryText((r_2)object, fieldId);
      case 5:
         return this.onChangeViewModelImageButton2Visible((r_2)object, fieldId);
      default:
         return false;
      }
   }
}
