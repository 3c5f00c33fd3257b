/*
 * Bible reader screen. Picking a book lists the asset folder for that book to fill the chapter
 * spinner. Picking a chapter reads that chapter's text file line by line into versos and shows it
 * through LvArrayAdapter. The zoom button only shows or hides the seek bar. Moving the seek bar
 * saves a new text size through ZoomHelper and rebuilds the list from versos, and later chapters
 * read that saved size.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.ZoomButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mx.evmeno.itsys.bibliaehimnarioiasd.helpers.ZoomHelper;

public class BibliaActivity extends Activity 
{
	Spinner spLibro, spCap;
	ListView lvVersos;
	ZoomButton zoomButton;
	SeekBar seekBar;
	/**
	 * Lines of the chapter currently shown, which the seek bar reuses to rebuild the list at a new
	 * size; it stays empty until a chapter has been read.
	 */
	List<String> versos = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biblia);
		// buscar vistas
		spLibro = findViewById(R.id.spLibro);
		spCap = findViewById(R.id.spCap);
		lvVersos = findViewById(R.id.lvVersos);
		zoomButton = findViewById(R.id.zoom_button);
		seekBar = findViewById(R.id.sbZoom);
		// Progress is the saved size minus 10, the inverse of the listener below: a saved 20 gives
		// progress 10. It runs before that listener is attached, so it neither saves the size
		// again nor rebuilds the list.
		seekBar.setProgress(ZoomHelper.getZoomBiblia()-10);
		
		// ajustar adaptador para los libros
		ArrayAdapter libros_adapter = ArrayAdapter.createFromResource(this, R.array.libros, R.layout.spinner_item);
		libros_adapter.setDropDownViewResource(R.layout.spinner_item);
		spLibro.setAdapter(libros_adapter);
		
		// listener libros: llena spCap con 1..número de capítulos del libro
		spLibro.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
			{
				List<String> caps = new ArrayList<String>();
				try
				{
					// The count is the number of entries in the asset folder biblia/<position+1>,
					// so book position 0 reads folder 1. The list call runs again on every pass of
					// the loop, and an IOException leaves the chapter spinner empty.
					for (int i = 1; i <= getAssets().list("biblia/" + (position+1)).length; i++)
						caps.add(String.valueOf(i));
				}
				catch(IOException ex)
				{
					Log.e("Biblia", "Error al abrir libro");
				}
				ArrayAdapter<String> caps_adapter = new ArrayAdapter<String>(BibliaActivity.this, R.layout.spinner_item, caps);
				caps_adapter.setDropDownViewResource(R.layout.spinner_item);
				// A new adapter makes the chapter spinner select its first item, which fires the
				// chapter listener and shows chapter 1 of the new book.
				spCap.setAdapter(caps_adapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		
		// listener capítulos
		spCap.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
			{
				// Spinner positions start at 0 and chapter files at 1, so position 0 reads 1.txt.
				mostrarCapitulo(position+1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		
		zoomButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
					seekBar.setVisibility(seekBar.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
			{
				// The size is progress + 10, so progress 8 gives 18 and progress 0 gives 10. It is
				// saved first so that the next chapter read by mostrarCapitulo keeps it.
				ZoomHelper.setZoomBiblia(progress+10);
				// Builds a fresh adapter from the current versos at the new size instead of
				// resizing rows already shown.
				lvVersos.setAdapter(new LvArrayAdapter(BibliaActivity.this, versos, progress+10));
			}
		});
	}
	
	// Muestra los versículos del capítulo solicitado, uno por línea del archivo
	private void mostrarCapitulo(int c)
	{
		try
		{
			// The book comes from the book spinner's position at call time, so a chapter always
			// belongs to whatever book is selected then.
			BufferedReader lector = new BufferedReader(new InputStreamReader(getAssets().open("biblia/" + (spLibro.getSelectedItemPosition()+1) + "/" + c + ".txt")));
			// This is a new list rather than the old one cleared, because the adapter on screen
			// still holds the old one.
			versos = new ArrayList<String>();
			String linea;
			while( (linea = lector.readLine()) != null ) 
				versos.add(linea);
			lector.close();
			lvVersos.setAdapter(new LvArrayAdapter(this, versos, ZoomHelper.getZoomBiblia()));
		}
		catch(IOException ex)
		{
			// If the file is missing, open throws before versos is replaced, and the previous
			// chapter stays on screen.
			Log.e("Biblia", "Error al abrir capítulo");
		}
	}
}
