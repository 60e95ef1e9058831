/*
 * Exception type for a library load failure, created either with no arguments or with a message.
 */
package com.daldavo.exception;

public class DaldavoDrmAgentLoadLibraryException extends DaldavoException {
    private static final long serialVersionUID = 1230874617934628L;
    public DaldavoDrmAgentLoadLibraryException(){}
    public DaldavoDrmAgentLoadLibraryException(String message){
        super(message);
    }
}
