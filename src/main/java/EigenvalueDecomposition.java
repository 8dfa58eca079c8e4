/**
 * Eigenvalue decomposition of a Matrix, handed on to JAMA's Jama.EigenvalueDecomposition.
 */
public class EigenvalueDecomposition {
	private Jama.EigenvalueDecomposition ed;

	public EigenvalueDecomposition(Matrix A) {
		// to_jama transposes the row-major data into JAMA's layout.
		ed = new Jama.EigenvalueDecomposition(LUDecomposition.to_jama(A));
	}

	public Matrix getV() {
		// from_jama copies JAMA's result row by row, so the result uses the row-major layout of
		// Matrix.e.
		return LUDecomposition.from_jama(ed.getV());
	}

	public Matrix getD() {
		return LUDecomposition.from_jama(ed.getD());
	}
}
