/*
 * Declares only package-private long fields and no methods, so the code that reads and updates
 * them has to sit in this package; final keeps the class from being subclassed. Each field is a
 * 64-bit word whose arithmetic wraps on overflow, as Java long does.
 */
package unnamed;

/**
 * The words that StateMixer reads and writes in place; it holds them and nothing else.
 */
final class SpongeState {
    long A, B, C, D, F, G, H, I, J, K, L, M, N, O, P, Q, S, T, V, W, X, Y, a, aA, aB, aC, aD;
    long aE, aG, aH, aI, aJ, aK, aL, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa;
    long ab, ac, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw;
    long ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR;
    long bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bg, bh, bi, bj, bk, bl, bm, bn, bo;
    long bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cb, cc, cd, ce, cf, cg, ch, ci, d, e;
    long f, g, h, i, j, k, l, n, o, p, q, r, s, t, u, v, w, x, y, z;
}
