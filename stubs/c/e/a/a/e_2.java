// Stand-in for the PDF viewer's document loader (short name e_2): run() loads the configurator's source into its view.
package c.e.a.a;

import com.github.barteksc.pdfviewer.PDFView;

public class e_2 implements Runnable {

    private final PDFView.Configurator configurator;

    public e_2(PDFView.Configurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void run() {
        configurator.getView().load(configurator.source, configurator.j);
    }
}
