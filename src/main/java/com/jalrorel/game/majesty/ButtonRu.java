/*
 * Holds a button's text, optional icon, target URL and action ID, and writes or reads them in one
 * fixed order using the XUTF string encoding.
 */
package com.jalrorel.game.majesty;

import java.io.IOException;

public class ButtonRu
{
	public String text;		// текст

	public AsyncImage icon;	// иконка

	public String URL;		// куда переходит
	public String ID;		// класс действия

	public ButtonRu()
	{
		this.text = null;

		this.icon = null;

		this.URL = null;
		this.ID = null;
	}

	public ButtonRu(String txt, AsyncImage icn, String url, String id_)
	{
		this.text = txt;

		this.icon = icn;

		this.URL = url;
		this.ID = id_;
	}


	/**
	 * The boolean flag before the icon tells readFrom whether icon data follows. A null text, URL
	 * or ID survives the round trip through writeXUTF's null marker.
	 */
	public void writeTo(DataOutputStreamEx out) throws IOException
	{
		out.writeXUTF(this.text);

		boolean ic = (this.icon != null);

		out.writeBoolean(ic);

		if (ic)
			this.icon.writeTo(out);


		out.writeXUTF(this.URL);
		out.writeXUTF(this.ID);
	}

	public void readFrom(DataInputStreamEx in) throws IOException
	{
		this.text = in.readXUTF();

		boolean ic = in.readBoolean();

		// When the flag is false the icon field is left unchanged, which is null for a button
		// built by createButtonFrom.
		if (ic)
			this.icon = AsyncImage.createAsyncImageFrom(in);


		this.URL = in.readXUTF();
		this.ID = in.readXUTF();
	}

	public static final ButtonRu createButtonFrom(DataInputStreamEx in) throws IOException
	{
		ButtonRu b = new ButtonRu();
		b.readFrom(in);
		return b;
	}
}
