package com.lanbeto.platform.swbuiltin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lanbeto.platform.annotation.Managed;

/**
 * Defines a structured report.
 * <P>
 * The report is an ordered sequence of records.  Each record contains a
 * fixed set of fields.  Each field contains a scalar value (string,
 * signed integer, or unsigned integer). All fields in a record are named
 * by separate columns.  Each column has a name, a type and a uniqueId.
 * For example, a column named "FutureCost" with uniqueId "futc" of type
 * unsigned integer may be defined.  Each record must provide a value for
 * this field.
 * <P>
 * Use the AdminReport object to define a column layout and header
 * and then output a sequence of records.  For example:
 * <CODE>
 *      void command(AdminReport report)
 *      {
 *          // Define the output fields for a record
 *          String[] columnNames = {
 *              "Year",
 *              "Cost",
 *              "FutureCost" };
 *
 *          int[] columnTypes = {
 *              AdminDef.StringValue,
 *              AdminDef.StringValue,
 *              AdminDef.UnsignedValue };
 *
 *          // The uniqueId is used to access the column.
 *          String[] columnUniqueIds = {"year", "cost", "futc" };
 *          report.setColumns(columnNames, columnTypes, columnUniqueIds);
 *
 *          // Provide a header to describe the records.  If a header
 *          // is set then setColumns() must already have been called
 *          // so that an appropriately lengthed header is passed.
 *          String[] header = new String[3];
 *          header[0] = "Times Square Tree Pricing";
 *          header[1] = "=========================";
 *          header[2] = "futc is the future value of " + cost
 *              + " in ten years assuming an annual growth rate of 5percent";
 *          report.setHeader(header);
 *
 *          // Generate the output records in a loop.
 *          String[] record = new String[3];
 *          for (int i = 0; i < 5; i++)
 *          {
 *              record[0] = today+i;
 *              record[1] = cost+i;
 *              record[2] = futureCost+i;
 *              report.addRecord(record);
 *          }
 *      }
 *  </CODE>
 */
@Managed
public class AdminReport
{
    private String[] columnNames;
    private int[] columnTypes;
    private String[] columnUniqueIds;
    private String[] header;
    private List<String[]> records = new ArrayList<>();

    /**
     * Set Header text <p>
     * This header text is output prior to outputting individual records.
     * Each string contained in the header array is a separate line of output.
     * Records output with the addRecord() method are optional.  However,
     * the setHeader() method must be called after setColumns() to ensure the
     * header array is of the appropriate length.
     * @param header header text
     */
    public final Status setHeader(String[] header)
    {
        if (columnNames == null || header.length != columnNames.length)
        {
            return Status.Failure;
        }
        this.header = header.clone();
        return Status.Success;
    }

    /**
     * Set the AdminReport columns.  This must be called before adding
     * any records with addRecord() or setHeader().<p>
     *
     * Note that the columnNames parameter is the logical name that is
     * used to identify the column.
     * @param columnNames ordered array of column names
     * @param columnTypes ordered array of column types
     * @param columnUniqueIds ordered array of column unique ids
     */
    public final Status setColumns(String[] columnNames,
                                   int[] columnTypes,
                                   String[] columnUniqueIds)
    {
        if (columnNames.length != columnTypes.length
            || columnNames.length != columnUniqueIds.length)
        {
            return Status.Failure;
        }
        this.columnNames = columnNames.clone();
        this.columnTypes = columnTypes.clone();
        this.columnUniqueIds = columnUniqueIds.clone();
        return Status.Success;
    }

    /**
     * Add a Record to the report.<p>
     * A record is composed of Scalar field values that are named by the column.
     * When adding a record, provide an array of Scalar values where the index
     * in the array maps to the ordered application column array to whose type
     * and uniqueId is associated with a column.<p>
     *
     * For example, assume the columns have been set as follows:<p>
     * <code>
     *  String [] columnNames = new String[1];
     *  columnNames[0] = "RetirementBalance";
     * 
     *  String [] columnUniqueIds = new String[1];
     *  columnUniqueIds[0] = "retb";
     *  
     *  int [] columnTypes = new int[1];
     *  columnTypes[0] = AdminDef.SignedValue;
     * 
     *  report.setColumns(columnNames, columnTypes, columnUniqueIds);
     * </code><p>
     *
     * The following code adds a record that defines a field value for the
     * field of type AdminDef.SignedValue for column #0:<p>
     * <code>
     *  record[0] = "-123";
     *  report.addRecord(record);
     * </code><p>
     *
     * @param record text field values
     */
    public final Status addRecord(String[] record)
    {
        if (columnNames == null || record.length != columnNames.length)
        {
            return Status.Failure;
        }
        try
        {
            for (int i = 0; i < record.length; i++)
            {
                if (columnTypes[i] == AdminDef.SignedValue)
                {
                    Long.parseLong(record[i]);
                }
                else if (columnTypes[i] == AdminDef.UnsignedValue)
                {
                    Long.parseUnsignedLong(record[i]);
                }
            }
        }
        catch (NumberFormatException e)
        {
            return Status.Failure;
        }
        records.add(record.clone());
        return Status.Success;
    }

    /**
     * Get the report.
     */
    public final byte[] getReport()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new Object[] {columnNames, columnTypes, columnUniqueIds, header,
                getReportData()});
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Set the report.
     */
    public final void setReport(byte[] report)
    {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(report)))
        {
            Object[] parts = (Object[]) in.readObject();
            columnNames = (String[]) parts[0];
            columnTypes = (int[]) parts[1];
            columnUniqueIds = (String[]) parts[2];
            header = (String[]) parts[3];
            records = new ArrayList<>(Arrays.asList((String[][]) parts[4]));
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new IllegalArgumentException("not a report", e);
        }
    }

    /**
     * Reset the report object.
     */
    public final void reset()
    {
        columnNames = null;
        columnTypes = null;
        columnUniqueIds = null;
        header = null;
        records.clear();
    }

    /** Returns true if a header has been set. */
    public final boolean hasHeader()
    {
        return header != null;
    }

    /** Returns true if records have been added. */
    public final boolean hasRecords()
    {
        return !records.isEmpty();
    }

    // Accessors used to unpack the report.
    public final String[][] getReportData()
    {
        return records.toArray(new String[0][]);
    }
    /**
     * The three column accessors follow the ordered arrays given to setColumns, so index i in each
     * of them describes the same column. A value at index i in a getReportData row should be read
     * with the type at index i of getReportColumnTypes.
     */
    public final String[] getReportColumnNames()
    {
        return columnNames;
    }
    /**
     * Holds type codes such as AdminDef.StringValue or AdminDef.SignedValue. Record values are
     * always strings, so this code says how to parse each one; "-123" is valid only under a signed
     * type.
     */
    public final int[] getReportColumnTypes()
    {
        return columnTypes;
    }
    /**
     * These uniqueIds are the short keys, such as "futc", that header text can use to refer to a
     * column. The display names come from getReportColumnNames instead.
     */
    public final String[] getReportColumnUniqueIds()
    {
        return columnUniqueIds;
    }

    /**
     * Written as scope::name: the last package segment, then the class name. It is a literal, so
     * renaming the package or class leaves it unchanged unless it is edited as well.
     */
    private static final String _RuntimeType = "swbuiltin::AdminReport";
}
