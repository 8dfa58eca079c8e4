/**
 * LU decomposition of a Matrix, handed on to JAMA's Jama.LUDecomposition.
 */
public class LUDecomposition {
	private Jama.LUDecomposition lu;

	public LUDecomposition(Matrix A) {
		lu = new Jama.LUDecomposition(to_jama(A));
	}

	public double det() {
		return lu.det();
	}

	public Matrix solve(Matrix B) {
		// B must have as many rows as A; the result X satisfies A X = B.
		return from_jama(lu.solve(to_jama(B)));
	}

	// row-major e read as column-packed with c rows is the transpose
	static Jama.Matrix to_jama(Matrix A) {
		// For example, a 2x3 matrix with e = {1,2,3,4,5,6} becomes the 3x2 matrix with columns
		// (1,2,3) and (4,5,6), and transposing it gives rows 1,2,3 and 4,5,6.
		return new Jama.Matrix(A.e, A.c).transpose();
	}

	static Matrix from_jama(Jama.Matrix J) {
		Matrix A = Matrix.matrix_alloc(J.getRowDimension(), J.getColumnDimension());
		// getRowPackedCopy returns a new row-major array, so the new Matrix shares no storage with
		// J.
		A.e = J.getRowPackedCopy();
		return A;
	}
}
