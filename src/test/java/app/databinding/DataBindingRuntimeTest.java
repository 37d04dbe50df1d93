/*
 * Inflates the result dialog's generated binding, gives it a ResultViewModel and the activity as
 * lifecycle owner, and runs Robolectric's main looper to carry changes both ways. One test sets
 * LiveData values and reads the views; the other edits the views and reads the LiveData, which the
 * layout's two-way bindings carry back.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.calvavio.android.pro.ui.goban.editor.ResultViewModel;

/**
 * The result dialog's binding, made by the mapper from its layout as the game info editor makes
 * it: a change of the view model's LiveData reaches the views, and an edit of the score reaches
 * the view model.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    private DialogResultEditorBinding bind(ComponentActivity activity, ResultViewModel viewModel) {
        DialogResultEditorBinding binding = DialogResultEditorBinding.inflate(activity.getLayoutInflater(), null, false);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner the binding does not observe its LiveData, and later setValue
        // calls would not reach the views.
        binding.setLifecycleOwner(activity);
        activity.setContentView(binding.getRoot());
        // Idling runs the binding's pending first pass, so the views hold the model's initial
        // values on return.
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    @Test
    public void liveDataChangeShowsInTheViews() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ResultViewModel viewModel = new ResultViewModel(activity.getApplication());
        DialogResultEditorBinding binding = bind(activity, viewModel);
        // The mapper returns the generated implementation for this layout.
        assertTrue(binding instanceof DialogResultEditorBindingImpl);
        assertEquals(View.VISIBLE, binding.scoreGroup.getVisibility());

        viewModel.getScoreText().setValue("3.5");
        viewModel.getWinnerColor().setValue(2);
        // setValue only schedules a rebind; idling runs it before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3.5", binding.scoreInput.getText().toString());
        assertEquals(2, binding.winnerSpinner.getSelectedItemPosition());
        // A draw has no winner, so the score group hides.
        assertEquals(View.INVISIBLE, binding.scoreGroup.getVisibility());
    }

    @Test
    public void editsReachTheViewModel() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ResultViewModel viewModel = new ResultViewModel(activity.getApplication());
        DialogResultEditorBinding binding = bind(activity, viewModel);

        binding.scoreInput.setText("12.5");
        // Selecting spinner position 1 becomes winnerColor 1 once the looper runs the change
        // listeners.
        binding.winnerSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12.5", viewModel.getScoreText().getValue());
        assertEquals(1, viewModel.getWinnerColor().getValue());
    }
}
