/*
 * Checks the generated data-binding code in several ways. It binds a custom view to its flag model
 * and checks an included layout and an adapter row. It checks that every mapped layout inflates to
 * its Impl class, and it tests the mapper's tag checks and its BR name tables. Icon visibilities
 * are compared as a string of V and G, one letter per child.
 */
package pacs.app.galmenix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import pacs.app.galmenix.com.databinding.ActivityPdfListBinding;
import pacs.app.galmenix.com.databinding.HhExpertTypeViewBinding;
import pacs.app.galmenix.com.databinding.HhSystemBindToolbarLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.PdfListItemBinding;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public class DataBindingTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typeViewShowsTheIconsOfItsModelAndFollowsItsFlags() {
        HHExpertTypeView view = new HHExpertTypeView(context, null);
        ViewGroup icons = (ViewGroup) view.getChildAt(0);
        // The icons' container carries the binding, so getBinding on it returns the view's own
        // binding.
        HhExpertTypeViewBinding binding = DataBindingUtil.getBinding(icons);
        assertEquals("HhExpertTypeViewBindingImpl", binding.getClass().getSimpleName());
        // typeIcon is the container's first child.
        assertSame(icons.getChildAt(0), binding.typeIcon);

        HHExpertTypeView.TypeViewModel model = new HHExpertTypeView.TypeViewModel(new String[] {"normal", "feidao"});
        view.bindModel(model);
        binding.executePendingBindings();
        // For these two types, the first and third icons show and the other three are gone.
        assertEquals("VGVGG", visibilities(icons));
        // getShowWidth must equal twice dpToPx(16) plus dpToPx(2). Computing this with the same
        // QMUI helper keeps the check independent of density.
        assertEquals(2 * QMUIDisplayHelper.dpToPx(16) + QMUIDisplayHelper.dpToPx(2), view.getShowWidth());

        model.mVideo.set(true);
        model.mNormal.set(false);
        // Setting the observable flags only marks the binding dirty. The views change when
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        // The first icon is now gone and the second shows, so mNormal and mVideo drive those two.
        // The third is unchanged.
        assertEquals("GVVGG", visibilities(icons));
    }

    @Test
    public void includedAndItemLayoutsBindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ActivityPdfListBinding list = DataBindingUtil.inflate(inflater, R.layout.activity_pdf_list, null, false);
        // The include is bound as its own generated Impl class.
        assertTrue(list.toolbarLayout instanceof HhSystemBindToolbarLayoutBindingImpl);
        // The included toolbar's parent is the list's root view.
        assertSame(list.getRoot(), list.toolbarLayout.toolbar.getParent());
        assertSame(list.getRoot().findViewById(R.id.recyclerview), list.recyclerview);

        // A row inflated by the adapter library is bound afterwards, through its tag.
        View row = inflater.inflate(R.layout.pdf_list_item, null);
        PdfListItemBinding item = DataBindingUtil.bind(row);
        assertSame(row, item.name);
        // bind stores the binding on the row, so getBinding later returns the same object.
        assertSame(item, DataBindingUtil.getBinding(row));
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The mapper knows a layout by the tag "layout/<name>_0". A result of 0 means the
            // layout is not mapped, and it is skipped.
            int id = mapper.getLayoutId("layout/" + name + "_0");
            if (id == 0) {
                continue;
            }
            assertEquals(field.getInt(null), id);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);
            StringBuilder cls = new StringBuilder();
            // Snake case becomes the class name; for example, activity_pdf_list gives
            // ActivityPdfList, and then BindingImpl is appended.
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(cls + "BindingImpl", binding.getClass().getSimpleName());
            // Binding clears the root's tag once the mapper has read it.
            assertNull(binding.getRoot().getTag());
            mapped++;
        }
        // Exactly 75 layouts must be mapped, so adding or removing one changes this count.
        assertEquals(75, mapped);
    }

    @Test
    public void mapperRejectsWrongTagsAndAnswersItsTables() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrong = new FrameLayout(context);
        wrong.setTag("layout/pdf_list_item_0");
        // A view tagged for a different layout makes the mapper throw with the message checked
        // below.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrong, R.layout.activity_login));
        assertEquals("The tag for activity_login is invalid. Received: layout/pdf_list_item_0", e.getMessage());
        // A view with no tag at all is rejected as well.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new FrameLayout(context), R.layout.activity_login));
        // A layout the mapper does not know returns null, whatever the tag.
        assertNull(mapper.getDataBinder(null, wrong, android.R.layout.simple_list_item_1));

        assertEquals(R.layout.activity_login, mapper.getLayoutId("layout/activity_login_0"));
        // Without the _0 suffix, the tag is not found and 0 comes back.
        assertEquals(0, mapper.getLayoutId("layout/activity_login"));
        assertEquals("model", DataBindingUtil.convertBrIdToString(BR.model));
        assertEquals("vm", mapper.convertBrIdToString(BR.vm));
        // An id with no name in the table returns null.
        assertNull(mapper.convertBrIdToString(15));
    }

    private static String visibilities(ViewGroup group) {
        StringBuilder s = new StringBuilder();
        // Anything not VISIBLE, including INVISIBLE, is written as G.
        for (int i = 0; i < group.getChildCount(); i++) {
            s.append(group.getChildAt(i).getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return s.toString();
    }
}
