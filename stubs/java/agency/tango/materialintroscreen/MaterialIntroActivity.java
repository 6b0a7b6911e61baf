// Stand-in for material-intro-screen's MaterialIntroActivity, which no registry serves: shows the
// slides added with addSlide(slide) one after another; its button goes to the next one, and passing
// the last one calls onFinish().
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides change only through the one button here, while the library's screen also lets the user
 * swipe between slides.
 */
public class MaterialIntroActivity extends AppCompatActivity {
    private final List<SlideFragment> slides = new ArrayList<>();
    private FrameLayout container;
    private Button next;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < slides.size() - 1) {
                    showSlide(current + 1);
                } else {
                    onFinish();
                }
            }
        });
        root.addView(next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) {
            showSlide(0);
        }
    }

    /** Adds a slide after the ones added before. */
    public void addSlide(SlideFragment slide) {
        slides.add(slide);
    }

    /** Called when the last slide is passed. */
    public void onFinish() {
    }

    private void showSlide(int position) {
        current = position;
        SlideFragment slide = slides.get(position);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slide).commitNow();
        container.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        next.setBackgroundColor(ContextCompat.getColor(this, slide.buttonsColor()));
        next.setText(position == slides.size() - 1 ? "Done" : "Next");
    }
}
