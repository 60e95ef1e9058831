/*
 * Reflection and stack helpers for logging. dumpFields and dumpGetters render an object as a run
 * of [name::value] entries, each followed by a separator, from public fields or from public get
 * methods. getCallerTrace repeats the frame walk of Logger2.formatLog but returns only the trace
 * lines, covering up to three caller frames.
 */
package com.skt.fido.uaf.tidclient.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ObjectDumper {

    public static String dumpFields(Object o) {
        StringBuilder s = new StringBuilder();
        // getFields gives public fields, inherited ones included, in no fixed order; private
        // fields are left out.
        Field[] fields = o.getClass().getFields();
        Field f;
        for( int i=0; i < fields.length; i++ ) {
            f = fields[i];

            try {
                s.append("[");
                s.append(f.getName()); s.append("::");
                // A null value appears as the text null.
                s.append(f.get(o));

                s.append("]");

                s.append("  , ");
            } catch(Exception ex) {
            }
        }
        return s.toString();
    }

    public static String dumpGetters(Object o) {

        StringBuilder s = new StringBuilder();

        Method[] methods = o.getClass().getMethods();
        for(int i=0; i<methods.length; i++) {
            Method method = methods[i];
            // Only methods declared by the runtime class itself count, so inherited getters such
            // as getClass are left out; getMethods order is not fixed.
            if((method.getDeclaringClass() == o.getClass())  && (method.getName().startsWith("get"))) {
                try {
                    s.append("[");
                    s.append(method.getName()); s.append("::");
                    // invoke with no arguments throws for a get method that takes parameters; the
                    // catch then skips the rest of that entry.
                    s.append(method.invoke(o));

                    s.append("]");

                    s.append("  , ");
                } catch(Exception ex) {
                }
            }
        }
        return s.toString();
    }

    public static String getCallerTrace(String tag) {

        final int COMPONENT_IDX = 5;

        StringBuilder logBuilder = new StringBuilder();

        int methodIdx = 0;

        // frame just before the first caller outside Logger2, -1 if none
        int firstClassIdx = -1;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int idx = COMPONENT_IDX; idx < stackTrace.length; idx++) {
            // Frames are matched against Logger2, not this class, so unless the frame at
            // COMPONENT_IDX belongs to Logger2 the scan stops there and firstClassIdx is
            // COMPONENT_IDX - 1.
            if (!TextUtils.equals(stackTrace[idx].getClassName(), Logger2.class.getName())) {
                firstClassIdx = idx - 1;
                break;
            }
        }

        int secondClassIdx = 0;
        // Normally three frames are read, at firstClassIdx + 3, + 2 and + 1, outermost first with
        // growing indent.
        if(firstClassIdx + 3 > stackTrace.length) {
            // 이상한경우..
            secondClassIdx = stackTrace.length - firstClassIdx - 1;
        } else {
            secondClassIdx = 3;
        }

        StringBuilder traceSb = new StringBuilder();
        String indentStr = " ";
        for (int idx = secondClassIdx; idx >= 1; idx--) {
            methodIdx = idx + firstClassIdx;

            if(methodIdx >= stackTrace.length) {
                continue;
            }

            traceSb.append(tag);
            traceSb.append(indentStr);

            String stackTraceClazzName = stackTrace[methodIdx].getClassName();
            String simpleClassName = TextUtils.isEmpty(stackTraceClazzName) ? "" : stackTraceClazzName.substring(stackTraceClazzName.lastIndexOf(".") + 1);
            traceSb.append(simpleClassName);

            traceSb.append(".");
            traceSb.append(stackTrace[methodIdx].getMethodName());
            traceSb.append(" ");

            traceSb.append(" (");
            traceSb.append(stackTrace[methodIdx].getFileName());
            traceSb.append(":");
            traceSb.append(stackTrace[methodIdx].getLineNumber());
            traceSb.append(")");

            indentStr += "   ";

            if(idx == secondClassIdx) {
                traceSb.append("\n");
            }
        }

        logBuilder.append(traceSb.toString());

        return logBuilder.toString();
    }
}
