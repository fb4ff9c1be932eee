package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

/**
 * Display data for one unit of measurement in the horizontal unit list: only its name, which is
 * also the text inserted into the calculator input.
 */
public class UnitOfMeasurementViewModel {
    private String mName;

    public UnitOfMeasurementViewModel(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
