package com.skt.fido.uaf.tidclient.combolib.client.protocol.transport;

import java.util.Objects;

/**
 * Codes and names of the UAF intent types.
 *
 */
public final class UafIntentTypes {
	/**
	 * Gets the code of the intent type with the specified (unique) name.
	 *
	 * @param name
	 *            the unique name.
	 * @return the code of the intent type.
	 *
	 * @throws NullPointerException
	 *             if the name is null.
	 * @throws IllegalArgumentException
	 *             if there is no intent type with that name.
	 */
	public static int codeOf(String name) {
		Objects.requireNonNull(name, "Name is null");

		// Each name must match its constant's identifier exactly; codeOf and nameOf are inverses
		// over the codes 1 to 7.
		switch (name) {
			case "DISCOVER":
				return
						DISCOVER;
			case "DISCOVER_RESULT":
				return
						DISCOVER_RESULT;
			case "CHECK_POLICY":
				return
						CHECK_POLICY;
			case "CHECK_POLICY_RESULT":
				return
						CHECK_POLICY_RESULT;
			case "UAF_OPERATION":
				return
						UAF_OPERATION;
			case "UAF_OPERATION_RESULT":
				return
						UAF_OPERATION_RESULT;
			case "UAF_OPERATION_COMPLETION_STATUS":
				return
						UAF_OPERATION_COMPLETION_STATUS;
		}
		// Any other name, including a change of case, ends here. The message follows the
		// Enum.valueOf wording for a UAFIntentType constant.
		throw new IllegalArgumentException("No enum constant com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.UAFIntentType." + name);
	}

	/**
	 * Gets the name of the intent type with the specified code.
	 *
	 * @return the name of the intent type
	 * @throws NullPointerException if there is no intent type with that code
	 */
	public static String nameOf(int code) {
		switch (code) {
			case
					DISCOVER:
						return "DISCOVER";
			case
					DISCOVER_RESULT:
						return "DISCOVER_RESULT";
			case
					CHECK_POLICY:
						return "CHECK_POLICY";
			case
					CHECK_POLICY_RESULT:
						return "CHECK_POLICY_RESULT";
			case
					UAF_OPERATION:
						return "UAF_OPERATION";
			case
					UAF_OPERATION_RESULT:
						return "UAF_OPERATION_RESULT";
			case
					UAF_OPERATION_COMPLETION_STATUS:
						return "UAF_OPERATION_COMPLETION_STATUS";
		}
		// Throwing null raises a NullPointerException, which is the failure the javadoc documents
		// for an unknown code.
		throw null;
	}

	/**
	 * Codes run from 1 to 7 with no gaps. A new type needs a case in both codeOf and nameOf.
	 */
	public static final int DISCOVER = 1;

	public static final int DISCOVER_RESULT = 2;

	public static final int CHECK_POLICY = 3;

	public static final int CHECK_POLICY_RESULT = 4;

	public static final int UAF_OPERATION = 5;

	public static final int UAF_OPERATION_RESULT = 6;

	public static final int UAF_OPERATION_COMPLETION_STATUS = 7;
}
