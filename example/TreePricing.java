/*
 * Builds a five-row cost report, turns it into bytes with getReport, restores those bytes on a new
 * AdminReport with setReport, then prints the header flag, column names and rows of the copy.
 * Columns are set first because the tests expect setHeader and addRecord to fail before
 * setColumns.
 */
import com.lanbeto.platform.swbuiltin.AdminDef;
import com.lanbeto.platform.swbuiltin.AdminReport;
import java.time.Year;

/** Fills a report as the admin command of AdminReport's Javadoc does, then unpacks its bytes. */
public class TreePricing
{
    public static void main(String[] args)
    {
        AdminReport report = new AdminReport();
        report.setColumns(new String[] {"Year", "Cost", "FutureCost"},
            new int[] {AdminDef.StringValue, AdminDef.StringValue, AdminDef.UnsignedValue},
            new String[] {"year", "cost", "futc"});
        int today = Year.now().getValue();
        int cost = 80;
        report.setHeader(new String[] {"Times Square Tree Pricing", "=========================",
            "futc is the future value of " + cost
                + " in ten years assuming an annual growth rate of 5percent"});
        // One array is reused for every row; the tests' filled() does the same and still gets
        // distinct rows back.
        String[] record = new String[3];
        for (int i = 0; i < 5; i++)
        {
            record[0] = String.valueOf(today + i);
            record[1] = String.valueOf(cost + i);
            // For i = 0, 80 × 1.05^10 ≈ 130.31 rounds to 130, a value with no minus sign as the
            // unsigned column needs.
            record[2] = String.valueOf(Math.round((cost + i) * Math.pow(1.05, 10)));
            report.addRecord(record);
        }

        AdminReport received = new AdminReport();
        received.setReport(report.getReport());
        System.out.println("header: " + received.hasHeader());
        System.out.println(String.join(" | ", received.getReportColumnNames()));
        for (String[] row : received.getReportData())
        {
            System.out.println(String.join(" | ", row));
        }
    }
}
