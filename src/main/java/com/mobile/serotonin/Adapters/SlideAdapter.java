/*
 * Supplies three fixed intro slides to a ViewPager. The four arrays are parallel and indexed by
 * page position, so they must stay the same length. getCount reads only lst_title's length, so a
 * shorter array would throw in instantiateItem. Each page is inflated from the slide layout, added
 * to the container and returned as the key object that isViewFromObject and destroyItem use.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.serotonin.R;

public class SlideAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;

    public int[] lst_images_bg = {
            R.mipmap.slider_one_bg,
            R.mipmap.slider_two_bg,
            R.mipmap.slider_three_bg
    };

    public int[] lst_images = {
            R.mipmap.slider_one_img,
            R.mipmap.slider_two_img,
            R.mipmap.slider_three_img
    };

    public String[] lst_title = {
            "MEDİKAL PİLATES",
            "ATLETİK PERFORMANS ARTIRMA",
            "FITNESS AMAÇLI PİLATES"
    };

    public String[] lst_description = {
            "Sağlığınıza katkı \n" +
                    "sağlayın.",
            "Vücut dengenizi olumlu yönde\n" +
                    "artırabilirsiniz.",
            "Daha sağlıklı ve \nfit olun."
    };

    public SlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return lst_title.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Compares by identity because instantiateItem returns the page view itself as its key.
        // The cast requires the slide layout's root to be a LinearLayout.
        return view == (LinearLayout) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false leaves the single container.addView below as the only
        // place the page is attached.
        View v = inflater.inflate(R.layout.slide, container, false);

        ImageView slideBg = v.findViewById(R.id.slideBg);
        ImageView slideimg = v.findViewById(R.id.slideimg);
        TextView txttitle = v.findViewById(R.id.txttitle);
        TextView txtdescription = v.findViewById(R.id.txtdescription);

        slideBg.setImageResource(lst_images_bg[position]);
        slideimg.setImageResource(lst_images[position]);
        txttitle.setText(lst_title[position]);
        txtdescription.setText(lst_description[position]);

        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view returned for this position when the ViewPager no longer keeps
        // that page.
        container.removeView((LinearLayout) object);
    }
}
