/*
 * Robolectric tests that launch MainActivity and reach into the child activities its tab groups
 * host. They cover tab switching and label colours, hymn reading, search and zoom, and Bible
 * reading and zoom. iniciar builds a fresh launch and drains the main looper. tocar clicks a view
 * and drains the looper again, so posted selections and tab changes finish before each assertion.
 * Zoom tests call iniciar twice to check that the saved size survives a new launch.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mx.evmeno.itsys.bibliaehimnarioiasd.helpers.ZoomHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	MainActivity main;

	// Cada arranque es un proceso nuevo: las pestañas empiezan en la primera.
	void iniciar()
	{
		MainActivity.antTab = 0;
		MainActivity.newTab = 0;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Draining the main looper runs posted work, such as spinner selections and tab setup,
		// before the test looks at the views.
		esperar();
	}

	void esperar()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tocar(View v)
	{
		v.performClick();
		esperar();
	}

	int color(int tab)
	{
		// Reads a tab's label colour, which is how the tests tell the selected tab from the
		// others.
		return ((TextView) main.getTabWidget().getChildAt(tab).findViewById(R.id.tab_label)).getCurrentTextColor();
	}

	HimnarioActivity himnario()
	{
		// Switches to the second tab, then looks up the hymn child by the id its group started it
		// under.
		tocar(main.getTabWidget().getChildAt(1));
		return (HimnarioActivity) HimnarioAnimated.instance.getLocalActivityManager().getActivity("HimnarioAnimated");
	}

	BibliaActivity biblia()
	{
		// No click is needed here, because tab 0 is current after iniciar.
		return (BibliaActivity) BibliaAnimated.instance.getLocalActivityManager().getActivity("BibliaAnimated");
	}

	String fila(HimnarioActivity h, int i)
	{
		return h.lvHimnos.getAdapter().getItem(i).toString();
	}

	TextView verso(BibliaActivity b, int i)
	{
		// A null convert view makes the adapter build a new row, so its text and size match the
		// adapter's current settings.
		return (TextView) b.lvVersos.getAdapter().getView(i, null, b.lvVersos);
	}

	@Test
	public void pestanas()
	{
		iniciar();
		assertEquals(2, main.getTabWidget().getTabCount());
		assertEquals(0, main.getTabHost().getCurrentTab());
		// La ventana de cada hija se muestra dentro de su grupo.
		assertNotNull(biblia().getWindow().getDecorView().getParent());
		assertNotNull(himnario().getWindow().getDecorView().getParent());
		// After himnario() switched to tab 1, the selected label has the first colour and the
		// other tab the second.
		assertEquals(0xFF1E88E5, color(1));
		assertEquals(0xFF616161, color(0));
		tocar(main.getTabWidget().getChildAt(0));
		assertEquals(0xFF1E88E5, color(0));
		assertEquals(0xFF616161, color(1));
	}

	@Test
	public void himnarioLectura()
	{
		iniciar();
		HimnarioActivity h = himnario();
		assertEquals("001 Ejemplo del alba", h.tvTitulo.getText().toString());
		h.spNum.setSelection(1);
		esperar();
		assertEquals("002 Ejemplo de la brisa", h.tvTitulo.getText().toString());
		assertTrue(h.tvCont.getText().toString().contains("faro"));
		// Sin archivo: queda el himno anterior.
		h.spNum.setSelection(9);
		esperar();
		assertEquals("002 Ejemplo de la brisa", h.tvTitulo.getText().toString());
	}

	@Test
	public void himnarioBusqueda()
	{
		iniciar();
		HimnarioActivity h = himnario();
		tocar(h.ibSearch);
		assertEquals(View.VISIBLE, h.rlDos.getVisibility());
		assertEquals(613, h.lvHimnos.getAdapter().getCount());
		// The query ignores case, since "CUMBRE" finds "cumbre". The next queries ("lucero",
		// "faro") find hymns whose titles lack the word, so the hymn text is searched too.
		h.txtBus.setText("CUMBRE");
		assertEquals("003 Ejemplo de la cumbre", fila(h, 0));
		assertEquals(1, h.lvHimnos.getAdapter().getCount());
		h.txtBus.setText("lucero");
		assertEquals(1, h.lvHimnos.getAdapter().getCount());
		assertEquals("001 Ejemplo del alba", fila(h, 0));
		h.txtBus.setText("0");
		assertEquals(10, h.lvHimnos.getAdapter().getCount());
		h.txtBus.setText("");
		assertEquals(613, h.lvHimnos.getAdapter().getCount());
		h.txtBus.setText("faro");
		View v = h.lvHimnos.getAdapter().getView(0, null, h.lvHimnos);
		h.lvHimnos.performItemClick(v, 0, 0);
		esperar();
		assertEquals("002 Ejemplo de la brisa", h.tvTitulo.getText().toString());
		assertEquals(View.GONE, h.rlDos.getVisibility());
		assertEquals(View.VISIBLE, h.scrollView.getVisibility());
		tocar(h.ibSearch);
		h.txtBus.setText("x");
		// The first clear empties the query and keeps the search pane open. A second clear on the
		// empty field closes it and brings back the reading view.
		tocar(h.ibClear);
		assertEquals("", h.txtBus.getText().toString());
		assertEquals(View.VISIBLE, h.rlDos.getVisibility());
		tocar(h.ibClear);
		assertEquals(View.GONE, h.rlDos.getVisibility());
		assertEquals(View.VISIBLE, h.rlUno.getVisibility());
	}

	@Test
	public void himnarioZoom()
	{
		iniciar();
		HimnarioActivity h = himnario();
		assertEquals(20f, h.tvCont.getTextSize(), 0);
		tocar(h.zoomButton);
		assertEquals(View.VISIBLE, h.seekBar.getVisibility());
		h.seekBar.setProgress(5);
		// Progress 5 gives content size 15, which is progress + 10, and the title two points
		// larger at 17.
		assertEquals(17f, h.tvTitulo.getTextSize(), 0);
		assertEquals(15f, h.tvCont.getTextSize(), 0);
		tocar(h.zoomButton);
		assertEquals(View.GONE, h.seekBar.getVisibility());
		// A second launch in the same test must read back the size saved by the seek bar.
		iniciar();
		assertEquals(15f, himnario().tvCont.getTextSize(), 0);
	}

	@Test
	public void bibliaLectura()
	{
		iniciar();
		BibliaActivity b = biblia();
		assertEquals(3, b.lvVersos.getAdapter().getCount());
		assertEquals("1 Libro uno, capítulo 1, versículo 1.", verso(b, 0).getText().toString());
		assertEquals("2 Libro uno, capítulo 1, versículo 2.", verso(b, 1).getText().toString());
		b.spLibro.setSelection(1);
		esperar();
		assertEquals(2, b.spCap.getAdapter().getCount());
		b.spCap.setSelection(1);
		esperar();
		assertEquals("1 Libro dos, capítulo 2, versículo 1.", verso(b, 0).getText().toString());
	}

	@Test
	public void bibliaZoom()
	{
		iniciar();
		BibliaActivity b = biblia();
		assertEquals(20f, verso(b, 0).getTextSize(), 0);
		tocar(b.zoomButton);
		assertEquals(View.VISIBLE, b.seekBar.getVisibility());
		b.seekBar.setProgress(8);
		assertEquals(18f, verso(b, 0).getTextSize(), 0);
		// The Bible size is stored apart from the hymnal's, which stays at 20.
		assertEquals(20, ZoomHelper.getZoomHimnario());
		iniciar();
		assertEquals(18f, verso(biblia(), 0).getTextSize(), 0);
	}
}
