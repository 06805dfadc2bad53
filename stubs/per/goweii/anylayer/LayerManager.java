// Stand-in for AnyLayer (per.goweii.anylayer, not served): the callback types the app implements.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    public interface IAnim {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
