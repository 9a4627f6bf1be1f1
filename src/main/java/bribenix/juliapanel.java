/*
 * Renders an image row by row into an off-screen buffer using a thread pool, and shows that buffer
 * scaled to the panel. set_params stores the z and c ranges, iteration limit, power and colour
 * scheme, and must run before mach_bild, which builds mycolor's successor fracfunct and queues one
 * task per row. Each task calls mach_zeile, which fills one row and marks it in zfertig. A refresh
 * thread repaints every 100 ms and, once bild_fertig sees every row marked, pops up the elapsed
 * seconds. paintComponent also outlines a selection rectangle managed by the begrenzer methods.
 */
package bribenix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import taltetia.main;

public class juliapanel extends JPanel {
	Thread refresh;
	/**
	 * Replaced by a fresh pool on every mach_bild call.
	 */
	ExecutorService my_pool = Executors.newFixedThreadPool(1000);

	int timetic = 10, prio = 1;
	int panelx = 600, panely = 400;

	int sxmax, symax;
	int dx0, dy0;
	int grenzex0, grenzey0;
	int grenzexakt, grenzeyakt;
	int fortschritt, itmax;

	public boolean begrenzer;
	boolean gen_laeuft = false;

	BufferedImage buffima;
	Graphics gb;
	fracfunct jul;

	String out;

	double x, x0, xmax, y, y0, ymax;
	double zrmin, zrmax, crmin, crmax, zimin, zimax, cimin, cimax;
	double dzx, dzy, dcx, dcy;
	double zr, zi, cr, ci;
	double pot0;
	/**
	 * One flag per image row, set by mach_zeile when its row finished without interruption.
	 */
	boolean[] zfertig;

	int zeile;
	int ipot;
	long start, stopp;

	julcolor mycolor;

	public juliapanel() {
		gen_laeuft = false;
		zfertig = new boolean[2800];
		for (int i = 0; i < 2800; i++) {
			zfertig[i] = false;
		}
		set_size(panelx, panely);
		refresh = new Thread() {
			public void run() {
				// Runs until stop() clears refresh or the thread is interrupted while sleeping.
				while (refresh != null) {
					repaint();
					if (gen_laeuft) {
						// gen_laeuft is cleared here, so the popup appears once per render.
						if (bild_fertig()) {
							gen_laeuft = false;
							stopp = System.currentTimeMillis() - start;
							main.popup(stopp / 1000 + "s");
						}
					}
					try {
						sleep(100);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		};
		refresh.start();
	}

	public void stop() {
		refresh = null;
	}

	public int get_xmax() {
		return sxmax;
	}

	public int get_ymax() {
		return symax;
	}

	public int get_pxmax() {
		return panelx;
	}

	public int get_pymax() {
		return panely;
	}

	public String get_outfil() {
		return out;
	}

	public void set_outfil(String fil) {
		out = fil;
	}

	public void set_size(int sx, int sy) {
		sxmax = sx;
		symax = sy;
		buffima = new BufferedImage(sxmax, symax, BufferedImage.TYPE_INT_ARGB);
	}

	public void set_screensize(int sx, int sy) {
		panelx = sx;
		panely = sy;
	}

	public void set_params(double mzrmin, double mzrmax, double mzimin, double mzimax, double mcrmin, double mcrmax,
			double mcimin, double mcimax, int miter, int mpow, double mdpow, int farbschema) {
		zrmin = mzrmin;
		zrmax = mzrmax;
		zimin = mzimin;
		zimax = mzimax;
		crmin = mcrmin;
		crmax = mcrmax;
		cimin = mcimin;
		cimax = mcimax;
		itmax = miter;
		pot0 = mdpow;
		ipot = mpow;
		mycolor = new julcolor(farbschema, miter);
	}

	boolean bild_fertig() {
		int i;
		boolean ret = true;

		i = 0;
		// Stops at the first unfinished row; with symax zero it returns true.
		while ((ret == true) && (i < symax)) {
			ret = zfertig[i];
			i++;
		}
		return ret;
	}

	public void mach_bild() {
		int i;

		// Step per pixel so that the first and last column hit the range ends, e.g. sxmax 600 with
		// zrmin -2 and zrmax 2 gives dzx 4/599, column 599 mapping to 2.
		dzx = (zrmax - zrmin) / (sxmax - 1);
		dzy = (zimax - zimin) / (symax - 1);
		dcx = (crmax - crmin) / (sxmax - 1);
		dcy = (cimax - cimin) / (symax - 1);

		try {
			// Interrupts row tasks of the previous render; mach_zeile watches for that interrupt.
			my_pool.shutdownNow();

		} catch (RejectedExecutionException e) {
			System.out.println("ThreadPool-Befehlsverweigerung");
		}

		my_pool = Executors.newFixedThreadPool(1000);

		begrenzer = false;
		// Taken under the row lock, after shutdownNow, so no row of the previous image draws while gb
		// and jul change, or marks a row of this one as done.
		synchronized (this) {
			for (i = 0; i < symax; i++) {
				zfertig[i] = false;
			}
			if (gb != null)
				gb.dispose();
			gb = buffima.getGraphics();
			gb.setColor(Color.GRAY);
			gb.fillRect(0, 0, sxmax, symax);

			jul = new fracfunct();
			jul.set_tiefe(itmax);
			if (ipot == 0) {
				jul.set_power(pot0);
			} else {
				jul.set_power(ipot);
			}
		}


		start = System.currentTimeMillis();
		gen_laeuft = true;

		i = 0;
		while (i < symax) {
			final int ii = i;
			try {
				my_pool.execute(new Runnable() {
					public void run() {
						mach_zeile(ii);
					}
				});
				i = i + 1;
			} catch (OutOfMemoryError e) {
				System.out.println("Memory verstopft");
				break;
			}
		}
	}

	/**
	 * Synchronized on the panel, so only one row draws at a time however many pool threads run;
	 * this also guards gb and jul against mach_bild.
	 */
	synchronized void mach_zeile(int zz) {
		int ix;
		double douzi, douci;

		// Row zz fixes the imaginary parts of z and c; the real parts advance together per column.
		douzi = zimin + zz * dzy;
		douci = cimin + zz * dcy;
		ix = 0;
		while (ix < sxmax) {
			gb.setColor(mycolor.get_color(jul.get_iter(zrmin + ix * dzx, douzi, crmin + ix * dcx, douci)));
			gb.drawRect(ix, zz, 1, 1);
			ix = ix + 1;
			// An interrupt from shutdownNow ends the row early instead of finishing it.
			if (Thread.currentThread().isInterrupted()) {
				ix = sxmax;
			} else {
				Thread.yield();
			}
		}
		// An interrupted row belongs to an image that was dropped, so it marks no row of the new one.
		if (!Thread.currentThread().isInterrupted())
			zfertig[zz] = true;
	}

	public void paintComponent(Graphics g) {
		// Stretches the sxmax by symax buffer to panelx by panely.
		g.drawImage(buffima, 0, 0, panelx, panely, 0, 0, sxmax, symax, null);
		if (begrenzer) {
			int xx = grenzex0, yy = grenzey0, xn = grenzexakt, yn = grenzeyakt;
			// Swaps corners so the rectangle starts top-left, e.g. dragging from (50,80) to
			// (20,30) draws x 20 to 50 and y 30 to 80.
			if (xx > xn) {
				xx = xn;
				xn = grenzex0;
			}
			if (yy > yn) {
				yy = yn;
				yn = grenzey0;
			}
			g.setColor(Color.WHITE);
			// A white outline offset by one pixel under the black one keeps the frame visible on
			// light and dark areas.
			g.drawRect(xx + 1, yy + 1, xn - xx, yn - yy);
			g.setColor(Color.BLACK);
			g.drawRect(xx, yy, xn - xx, yn - yy);
		}
	}

	public void set_begrenzer(int ix, int iy) {
		begrenzer = true;
		grenzex0 = ix;
		grenzey0 = iy;
		grenzexakt = ix;
		grenzeyakt = iy;
	}

	public void exp_begrenzer(int ix, int iy) {
		grenzexakt = ix;
		grenzeyakt = iy;
	}

	public void loesche_begrenzer() {
		begrenzer = false;
	}

	/**
	 * Writes the buffer as PNG to the path in out, returning false on an I/O failure.
	 */
	public boolean save_image() {
		File outfil = new File(out);
		try (FileOutputStream fos = new FileOutputStream(outfil)) {
			ImageIO.write(buffima, "png", fos);
			fos.flush();
		} catch (IOException e) {
			System.out.println("Error while saving " + out);
			return false;
		}
		return true;
	}
}
