package app.cyranix.rounds;

import android.view.View;

import c.d.a.a_2;
import c.d.a.c_2;
import c.d.a.i;

import com.star.cyranix.Private;

public class PrivateIntroAnimator implements Runnable {
    private final Private activity;

    public PrivateIntroAnimator(Private activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.titleView.setVisibility(View.VISIBLE);
        c_2 animSet = new c_2();
        a_2[] animators = new a_2[2];
        float[] slideValues = new float[2];
        slideValues[0] = -(activity.gameConfig.width * 150 / 1280);
        slideValues[1] = 0.0F;
        i animator = new i(activity.titleView, "translationY");
        animator.a(slideValues);
        animators[0] = animator;
        i animator1 = new i(activity.titleView, "alpha");
        animator1.a(new float[]{0.0F, 0.65F, 1.0F});
        animators[1] = animator1;
        // Play all animators together: the first one starts the chain, the rest run with it
        animSet.g = true;
        a_2 first = animators[0];
        c_2.c_3 builder;
        if (first != null) {
            animSet.g = true;
            builder = animSet.new c_3(first);
        } else {
            builder = null;
        }
        for (int index = 1; index < animators.length; index++) {
            a_2 other = animators[index];
            c_2.f_2 node = animSet.d.get(other);
            if (node == null) {
                node = new c_2.f_2(other);
                animSet.d.put(other, node);
                animSet.e.add(node);
            }
            node.a(new c_2.d_2(builder.a, 0));
        }
        animSet.a_6(1000L);
        animSet.c();
        animSet.a(new a_2.a_3() {

            @Override
            public void a(a_2 animation) {

            }

            @Override
            public void b(a_2 animation) {
            }

            @Override
            public void c(a_2 animation) {
            }

            @Override
            public void d(a_2 animation) {
            }
        });
    }
}
