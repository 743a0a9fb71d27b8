/*
 * Empty result; its arrival signals that the assignment update ran.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;

public class CompleteAssignmentResult extends ResultBase {

}
