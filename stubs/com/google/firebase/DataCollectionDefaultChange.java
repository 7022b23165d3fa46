// Stand-in for Firebase's DataCollectionDefaultChange (not served as a jar); used as an event class.
package com.google.firebase;

public class DataCollectionDefaultChange {
}
